/*
 * Keeps the first int-array field of each handled packet. getValues returns that stored array
 * reference until the next handle call.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class IntArrayPacket extends Packet {

    private int[] values;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.values = packet.getIntegerArrays().read(0);
    }

    public int[] getValues() {
        return this.values;
    }

}
