package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

/**
 * The server's NAMED_ENTITY_SPAWN packet. The position is fixed point over 32.
 */
public class NamedEntitySpawnPacket extends Packet {
    private int entityId;
    private double x;
    private double y;
    private double z;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Integer> integers = packet.getIntegers();
        this.entityId = integers.read(0);
        this.x = integers.read(1) / 32.0D;
        this.y = integers.read(2) / 32.0D;
        this.z = integers.read(3) / 32.0D;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }
}
