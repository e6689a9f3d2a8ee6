/*
 * Reads an entity id and three velocity components from a ProtocolLib packet's integer fields and
 * keeps them for the getters. Each handle call overwrites all four fields, so the getters report
 * the latest packet; before any call they return 0.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class VelocityPacketReader extends Packet {

    private int entityId;
    private double velocityX, velocityY, velocityZ;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Integer> intMod = packet.getIntegers();
        // Expects at least four integer fields in this order: entity id, then x, y and z.
        entityId = intMod.read(0);
        // Raw values are divided by 8000, so a raw 4000 becomes 0.5 and -8000 becomes -1.0.
        velocityX = intMod.read(1) / 8000.0D;
        velocityY = intMod.read(2) / 8000.0D;
        velocityZ = intMod.read(3) / 8000.0D;
    }

    public int getEntityId() {
        return entityId;
    }

    public double getVelocityX() {
        return velocityX;
    }

    public double getVelocityY() {
        return velocityY;
    }

    public double getVelocityZ() {
        return velocityZ;
    }
}
