/*
 * Holds a window transaction's window id, action number and accepted flag, each read from the
 * first field of its type. Dispatched under number 0, ServerStateTracker passes the whole packet
 * to PlayerData.confirm.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class TransactionPacket extends Packet {
    private int windowId;
    private short actionNumber;
    private boolean accepted;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.windowId = packet.getIntegers().read(0);
        this.actionNumber = packet.getShorts().read(0);
        this.accepted = packet.getBooleans().read(0);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public short getActionNumber() {
        return this.actionNumber;
    }

    public boolean isAccepted() {
        return this.accepted;
    }
}
