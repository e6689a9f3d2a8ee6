package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class ClientAbilitiesPacket extends Packet {
    private boolean flying;

    /**
     * The booleans are invulnerable, flying, can fly and instant build; flying is the second.
     */
    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.flying = packet.getBooleans().read(1);
    }

    public boolean isFlying() {
        return this.flying;
    }
}
