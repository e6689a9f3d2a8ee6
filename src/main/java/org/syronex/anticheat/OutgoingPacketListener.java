/*
 * Receives every server play packet, and through the static handle also every client packet, and
 * sends each down the same path. It finds the player's data by entity id, builds a packet wrapper,
 * dispatches the wrapper to the packet listener for its type, then hands it to each of the
 * player's incoming checks. Players without data and packets the registry builds no wrapper for
 * stop early.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

/**
 * Hands every packet the server sends a player with data to its packet listener and to his checks.
 */
public class OutgoingPacketListener extends PacketAdapter {

    public OutgoingPacketListener() {
        super(AntiCheat.getInstance().getPlugin(), ListenerPriority.NORMAL, PacketType.Play.Server.getInstance().values());
    }

    @Override
    public void onPacketSending(final PacketEvent event) {
        handle(event, false);
    }

    static void handle(final PacketEvent event, final boolean fromClient) {
        final AntiCheat antiCheat = AntiCheat.getInstance();
        // Looks the player up by entity id; players who have no data yet are skipped.
        final PlayerData data = antiCheat.getPlayerDataRegistry().findByEntityId(event.getPlayer().getEntityId());
        if (data == null) {
            return;
        }
        final Packet packet = antiCheat.getPacketRegistry().createPacket(fromClient, event);
        if (packet == null) {
            return;
        }
        // One timestamp is taken, so the listener and every check see the same time for this
        // packet.
        final long now = System.currentTimeMillis();
        // Listeners run before the checks, so the trackers are already updated when a check reads
        // them.
        antiCheat.getPacketListenerRegistry().dispatch(data, event.getPacketType().getCurrentId(), packet, fromClient, now);
        for (final Object check : data.getCheckRegistry().getIncomingChecks()) {
            ((AbstractCheck) check).handleEvent(packet, now);
        }
    }
}
