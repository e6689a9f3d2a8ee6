package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class AttachEntityPacket extends Packet {
    private int entityId;
    private int vehicleId;

    /**
     * The integers are the leash flag, the entity id and the vehicle id (-1 when it dismounts).
     */
    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Integer> integers = packet.getIntegers();
        this.entityId = integers.read(1);
        this.vehicleId = integers.read(2);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getVehicleId() {
        return this.vehicleId;
    }
}
