package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class PlayerAbilitiesPacket extends ArmSwingPacket {

    /**
     * The boolean order is invulnerable, flying, allowFlight. The float order is fly speed, then
     * walk speed. The fields belong to ArmSwingPacket.
     */
    @Override
    public void read(final PacketEvent event, final PacketContainer packet) {
        StructureModifier booleans = packet.getBooleans();
        this.invulnerable = (Boolean) booleans.read(0);
        this.flying = (Boolean) booleans.read(1);
        this.allowFlight = (Boolean) booleans.read(2);

        StructureModifier modifier = packet.getFloat();
        this.flySpeed = (Float) modifier.read(0);
        this.walkSpeed = (Float) modifier.read(1);
    }
}
