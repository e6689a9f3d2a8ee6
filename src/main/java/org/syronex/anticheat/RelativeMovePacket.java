/*
 * Decodes an entity relative-move packet into an entity id, raw per-axis deltas, scaled deltas,
 * and yaw and pitch in degrees. The field layout is picked from the legacy flag and the server
 * version: shorts divided by 4096 from the village update on, integers divided by 4096 from the
 * combat update, and bytes divided by 32 before that or on legacy. Whether the shared ConfigEntry
 * cache is null decides whether reading stops at the first matching layout or falls through to the
 * older ones, which then overwrite the fields.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.utility.MinecraftVersion;

/**
 * Wrapper for movement packet
 */
public class RelativeMovePacket extends Packet {
    private int entityId;
    private double deltaX;
    private double deltaY;
    private double deltaZ;
    private int rawX;
    private int rawY;
    private int rawZ;
    private float yaw;
    private float pitch;
    public RelativeMovePacket() {
    }
    @Override
    public void handle(final PacketEvent event, final PacketContainer packet) {
        // Read once before any parsing, so the cache stored at the end of this call only affects
        // the next packet.
        Packet[] packets = ConfigEntry.getCache();

        StructureModifier integers = packet.getIntegers();
        StructureModifier shorts = packet.getShorts();
        StructureModifier bytes = packet.getBytes();

        this.entityId = ((Integer) integers.read(0)).intValue();
        movement: {
            if (!legacy && version.isAtLeast(MinecraftVersion.COMBAT_UPDATE)) {
                position: {
                    if (version.isAtLeast(MinecraftVersion.VILLAGE_UPDATE)) {
                        this.rawX = ((Short) shorts.read(0)).shortValue();
                        this.rawY = ((Short) shorts.read(1)).shortValue();
                        this.rawZ = ((Short) shorts.read(2)).shortValue();
                        // Example: a short of 8192 gives 8192 / 4096 = 2.0.
                        this.deltaX = ((double) ((Short) shorts.read(0)).shortValue()) / 4096.0d;
                        this.deltaY = ((double) ((Short) shorts.read(1)).shortValue()) / 4096.0d;
                        this.deltaZ = ((double) ((Short) shorts.read(2)).shortValue()) / 4096.0d;
                        // With a null cache the short values stand; otherwise the integer reads
                        // below replace them.
                        if (packets == null) {
                            break position;
                        }
                    }
                    this.rawX = ((Integer) integers.read(0)).intValue();
                    this.rawY = ((Integer) integers.read(1)).intValue();
                    this.rawZ = ((Integer) integers.read(2)).intValue();
                    this.deltaX = ((double) ((Integer) integers.read(0)).intValue()) / 4096.0d;
                    this.deltaY = ((double) ((Integer) integers.read(1)).intValue()) / 4096.0d;
                    this.deltaZ = ((double) ((Integer) integers.read(2)).intValue()) / 4096.0d;
                }

                // A rotation byte is a fraction of a full turn: 64 gives 64 / 256 * 360 = 90.0 and
                // -64 gives -90.0.
                this.yaw = (((float) ((Byte) bytes.read(0)).byteValue()) / 256.0f) * 360.0f;
                this.pitch = (((float) ((Byte) bytes.read(1)).byteValue()) / 256.0f) * 360.0f;
                // A null cache ends decoding here; a non-null cache falls through and the byte
                // layout overwrites deltas, raw values and rotation.
                if (packets == null) {
                    break movement;
                }
            }
            this.rawX = ((Byte) bytes.read(0)).byteValue();
            this.rawY = ((Byte) bytes.read(1)).byteValue();
            this.rawZ = ((Byte) bytes.read(2)).byteValue();
            // Example: a byte of 16 gives 16 / 32 = 0.5.
            this.deltaX = ((double) ((Byte) bytes.read(0)).byteValue()) / 32.0d;
            this.deltaY = ((double) ((Byte) bytes.read(1)).byteValue()) / 32.0d;
            this.deltaZ = ((double) ((Byte) bytes.read(2)).byteValue()) / 32.0d;

            // In this layout the rotation bytes follow the three delta bytes, at indexes 3 and 4.
            this.yaw = (((float) ((Byte) bytes.read(3)).byteValue()) / 256.0f) * 360.0f;
            this.pitch = (((float) ((Byte) bytes.read(4)).byteValue()) / 256.0f) * 360.0f;
        }

        // While the isLegacy() guard is set, a new empty four-slot cache is stored after each read, so later reads
        // see a non-null cache.
        if (!isLegacy()) {
            return;
        }
        ConfigEntry.setCache(new Packet[4]);
    }
    public int getEntityId() {
        return this.entityId;
    }

    public double getDeltaX() {
        return this.deltaX;
    }

    public double getDeltaY() {
        return this.deltaY;
    }

    public double getDeltaZ() {
        return this.deltaZ;
    }

    public int getRawX() {
        return this.rawX;
    }

    public int getRawY() {
        return this.rawY;
    }

    public int getRawZ() {
        return this.rawZ;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }
}
