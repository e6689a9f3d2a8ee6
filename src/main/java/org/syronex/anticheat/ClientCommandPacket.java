/*
 * Reads the command of a client CLIENT_COMMAND packet into an Achievement.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class ClientCommandPacket extends Packet {
    private Achievement achievement;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        // Converts by ordinal, so Achievement must list its constants in the packet enum's order;
        // a larger ordinal throws ArrayIndexOutOfBoundsException.
        this.achievement = Achievement.values()[packet.getClientCommands().read(0).ordinal()];
    }

    public Achievement getAchievement() {
        return this.achievement;
    }
}
