/*
 * Stores the first integer field of each handled packet, replacing the previous value, for reading
 * through getNumber.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class IntegerValueHandler extends Packet {

    private int number;

    @Override
    public void handle(PacketEvent packetEvent, PacketContainer packetContainer) {
        number = packetContainer.getIntegers().read(0);
    }

    public int getNumber() {
        return number;
    }
}
