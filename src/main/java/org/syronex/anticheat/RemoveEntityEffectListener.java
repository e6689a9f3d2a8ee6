/*
 * Watches outgoing REMOVE_ENTITY_EFFECT packets and hands each one to the player's server-state
 * registry under number 4. ServerStateTracker registers its RemoveEntityEffectPacket handler
 * fifth, which is 4 when counted from 0.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class RemoveEntityEffectListener extends PacketListener {
    public RemoveEntityEffectListener() {
        super(new PacketType[]{PacketType.Play.Server.REMOVE_ENTITY_EFFECT});
        // Server-to-client packets are outgoing, so without this flag the listener would not see
        // them.
        this.setOutgoing(true);
    }

    public void handleRemoveEntityEffect(final PlayerData playerData, final RemoveEntityEffectPacket packet, final long time) {
        playerData.getServerState().dispatch(4, packet);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        // The cast throws ClassCastException unless the packet built for REMOVE_ENTITY_EFFECT is a
        // RemoveEntityEffectPacket.
        this.handleRemoveEntityEffect(playerData, (RemoveEntityEffectPacket) packet, time);
    }
}
