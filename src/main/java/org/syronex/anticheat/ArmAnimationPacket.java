package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

/**
 * The server's OPEN_WINDOW packet. Its first integer is the window id.
 */
public class ArmAnimationPacket extends Packet {
    private int id;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.id = packet.getIntegers().read(0);
    }

    public int getId() {
        return this.id;
    }
}
