package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

/**
 * Hands every packet a player with data sends to its packet listener and to his checks.
 */
public class IncomingPacketListener extends PacketAdapter {

    public IncomingPacketListener() {
        super(AntiCheat.getInstance().getPlugin(), ListenerPriority.NORMAL, PacketType.Play.Client.getInstance().values());
    }

    @Override
    public void onPacketReceiving(final PacketEvent event) {
        OutgoingPacketListener.handle(event, true);
    }
}
