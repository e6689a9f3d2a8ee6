/*
 * Reads an entity rotation packet through ProtocolLib. The entity id comes from the first integer
 * field. Yaw and pitch come from two byte fields whose position depends on the server version, and
 * are converted from protocol angle steps to degrees. The values stay in fields until the next
 * handle call.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.utility.MinecraftVersion;

public class EntityRotationPacket extends Packet {

    private int entityId;
    private float yaw;
    private float pitch;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Integer> integers = packet.getIntegers();
        StructureModifier<Byte> bytes = packet.getBytes();
        this.entityId = integers.read(0);
        // Up to 1.8 the bytes are dx, dy, dz, yaw, pitch; from 1.9 only yaw and pitch are bytes.
        int index = version.isAtLeast(MinecraftVersion.COMBAT_UPDATE) ? 0 : 3;
        // A byte angle splits a full turn into 256 steps. Bytes are signed, so 64 gives 64/256*360
        // = 90 degrees and -64 gives -90.
        this.yaw = (bytes.read(index) / 256f) * 360f;
        this.pitch = (bytes.read(index + 1) / 256f) * 360f;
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
