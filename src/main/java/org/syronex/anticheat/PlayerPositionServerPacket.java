/*
 * Holds the three coordinates of the server's POSITION packet, which teleports the player. handle
 * reads them from the first three double fields of the ProtocolLib container in x, y, z order.
 * TeleportListener hands the packet to the player's server-state registry.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

/**
 * The server's POSITION packet (a teleport of the player).
 */
public class PlayerPositionServerPacket extends Packet {
    private double x;
    private double y;
    private double z;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Double> doubles = packet.getDoubles();
        this.x = doubles.read(0);
        this.y = doubles.read(1);
        this.z = doubles.read(2);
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
