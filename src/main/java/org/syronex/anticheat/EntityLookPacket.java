package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class EntityLookPacket extends Packet {
    private int entityId;
    private byte yaw;
    private byte pitch;
    private int data;

    public EntityLookPacket() {
    }

    @Override
    public void handle(final PacketEvent event, final PacketContainer packet) {
        // Whether the cache is null decides which field supplies data on legacy servers.
        Packet[] packets = ConfigEntry.getCache();

        StructureModifier integers = packet.getIntegers();
        Packet[] arr = packets;
        StructureModifier bytes = packet.getBytes();
        StructureModifier shorts = packet.getShorts();

        this.entityId = ((Integer) integers.read(0)).intValue();
        // Yaw and pitch stay raw bytes. They are not converted to degrees here.
        this.yaw = ((Byte) bytes.read(0)).byteValue();
        this.pitch = ((Byte) bytes.read(1)).byteValue();

        // When not legacy, data is the second integer field. When legacy, data first comes from
        // the first short and is replaced by the second integer whenever the cache is non-null.
        if (!legacy) {
            this.data = ((Integer) integers.read(1)).intValue();
            return;
        }

        this.data = ((Short) shorts.read(0)).shortValue();
        if (arr == null) {
            return;
        }
        this.data = ((Integer) integers.read(1)).intValue();
    }

    public int getEntityId() {
        return this.entityId;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public int getData() {
        return this.data;
    }
}
