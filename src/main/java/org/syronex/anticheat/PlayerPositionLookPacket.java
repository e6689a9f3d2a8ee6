/*
 * Fills the inherited PlayerPositionBase fields from a combined position-and-look packet.
 * On-ground and the has-position and has-rotation flags come from the first three booleans.
 * Coordinates come from the first three doubles, and yaw and pitch from the first two floats.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class PlayerPositionLookPacket extends PlayerPositionBase {

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        boolean b = StateFlags.isActive();
        StructureModifier<Boolean> booleans = packet.getBooleans();

        this.onGround = booleans.read(0);
        this.hasPosition = booleans.read(1);
        this.hasRotation = booleans.read(2);

        // Only when StateFlags was active at entry, Packet's toggle is written back with the value
        // it already holds.
        if (b) Packet.setToggled(Packet.isToggled());

        StructureModifier<Double> doubles = packet.getDoubles();
        StructureModifier<Float> floats = packet.getFloat();

        this.x = doubles.read(0);
        this.y = doubles.read(1);
        this.z = doubles.read(2);
        this.yaw = floats.read(0);
        this.pitch = floats.read(1);
    }

}
