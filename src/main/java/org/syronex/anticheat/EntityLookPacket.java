package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class EntityLookPacket extends Packet {
    private int entityId;
    private byte effectId;
    private byte amplifier;
    private int duration;

    public EntityLookPacket() {
    }

    @Override
    public void handle(final PacketEvent event, final PacketContainer packet) {
        // Whether the cache is null decides which field supplies the duration on legacy servers.
        Packet[] packets = ConfigEntry.getCache();

        StructureModifier integers = packet.getIntegers();
        StructureModifier bytes = packet.getBytes();
        StructureModifier shorts = packet.getShorts();

        this.entityId = ((Integer) integers.read(0)).intValue();
        // The effect id and the amplifier are bytes.
        this.effectId = ((Byte) bytes.read(0)).byteValue();
        this.amplifier = ((Byte) bytes.read(1)).byteValue();

        // When not legacy, the duration is the second integer field. When legacy, it first comes from
        // the first short and is replaced by the second integer whenever the cache is non-null.
        if (!legacy) {
            this.duration = ((Integer) integers.read(1)).intValue();
            return;
        }

        this.duration = ((Short) shorts.read(0)).shortValue();
        if (packets == null) {
            return;
        }
        this.duration = ((Integer) integers.read(1)).intValue();
    }

    public int getEntityId() {
        return this.entityId;
    }

    public byte getEffectId() {
        return this.effectId;
    }

    public byte getAmplifier() {
        return this.amplifier;
    }

    public int getDuration() {
        return this.duration;
    }
}
