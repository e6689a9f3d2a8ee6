package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class PlayerAbilitiesPacket extends PlayerPositionBase {

    /**
     * The boolean order is onGround, hasPosition, hasRotation. The float order is yaw, then
     * pitch. The fields belong to PlayerPositionBase.
     */
    @Override
    public void handle(final PacketEvent event, final PacketContainer packet) {
        StructureModifier booleans = packet.getBooleans();
        this.onGround = (Boolean) booleans.read(0);
        this.hasPosition = (Boolean) booleans.read(1);
        this.hasRotation = (Boolean) booleans.read(2);

        StructureModifier modifier = packet.getFloat();
        this.yaw = (Float) modifier.read(0);
        this.pitch = (Float) modifier.read(1);
    }
}
