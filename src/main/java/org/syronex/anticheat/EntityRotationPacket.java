package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class EntityRotationPacket extends Packet {

    private int entityId;
    private float yaw;
    private float pitch;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Integer> integer = packet.getIntegers();
        StructureModifier<Byte> b = packet.getBytes();
        this.entityId = integer.read(0);
        this.yaw = (b.read(0) / 256f) * 360f;
        this.pitch = (b.read(1) / 256f) * 360f;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

}
