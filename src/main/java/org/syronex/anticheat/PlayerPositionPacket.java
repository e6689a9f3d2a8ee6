/*
 * Fills the inherited position fields from a position-only packet: flags from the first three
 * booleans, coordinates from the first three doubles. Yaw and pitch are not written here.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class PlayerPositionPacket extends PlayerPositionBase {

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        boolean b;
        StructureModifier<Boolean> booleans = packet.getBooleans();

        b = StateFlags.isEnabled();

        this.onGround = booleans.read(0);
        this.hasPosition = booleans.read(1);
        this.hasRotation = booleans.read(2);

        // While Packet's toggle is set, StateFlags' enabled flag is set to the inverse of the
        // value read at the top of the method.
        if (Packet.isToggled()) StateFlags.setEnabled(!b);

        StructureModifier<Double> doubles = packet.getDoubles();

        this.x = doubles.read(0);
        this.y = doubles.read(1);
        this.z = doubles.read(2);
    }

}
