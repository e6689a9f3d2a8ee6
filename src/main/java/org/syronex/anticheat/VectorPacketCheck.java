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
        StructureModifier floatModifer = packet.getFloat();
        this.deltaX = (Float) floatModifer.read(1);
        this.deltaY = (Float) floatModifer.read(2);
        this.deltaZ = (Float) floatModifer.read(3);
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
