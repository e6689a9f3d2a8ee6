/*
 * Captures three float fields of a packet as the deltas along x, y and z, widening each to double
 * when handle runs. Every getter returns 0.0 until then.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class VectorPacketCheck extends Packet {
    private double deltaX;
    private double deltaY;
    private double deltaZ;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        // Float index 0 is skipped, so the packet must hold at least four float fields; the raw
        // modifier returns Object, which is why each read needs the Float cast.
        StructureModifier floats = packet.getFloat();
        this.deltaX = (Float) floats.read(1);
        this.deltaY = (Float) floats.read(2);
        this.deltaZ = (Float) floats.read(3);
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
