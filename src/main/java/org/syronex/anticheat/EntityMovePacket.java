package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

/**
 * The server's REL_ENTITY_MOVE packet. The deltas are bytes over 32, so 16 is half a block.
 */
public class EntityMovePacket extends Packet {
    private int entityId;
    private double deltaX;
    private double deltaY;
    private double deltaZ;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Byte> bytes = packet.getBytes();
        this.entityId = packet.getIntegers().read(0);
        this.deltaX = bytes.read(0) / 32.0D;
        this.deltaY = bytes.read(1) / 32.0D;
        this.deltaZ = bytes.read(2) / 32.0D;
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
}
