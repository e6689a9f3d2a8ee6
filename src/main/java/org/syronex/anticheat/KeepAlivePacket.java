/*
 * Reads a keep-alive packet's id from its first integer field and keeps it for getId.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class KeepAlivePacket extends Packet {
    private int id;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.id = packet.getIntegers().read(0);
    }

    public int getId() {
        return this.id;
    }
}
