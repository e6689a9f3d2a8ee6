/*
 * Stores the first integer field of each handled packet for getValue. Each handle call overwrites
 * it.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class IntegerValuePacket extends Packet {

    private int value;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.value = packet.getIntegers().read(0);
    }

    public int getValue() {
        return this.value;
    }

}
