/*
 * Listens for the entity destroy packets the server sends and passes each one, as an
 * IntArrayPacket of entity ids, to the player's entity tracker as event 2, which drops those ids'
 * position records.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class EntityDestroyListener extends PacketListener {
    public EntityDestroyListener() {
        super(new PacketType[]{PacketType.Play.Server.ENTITY_DESTROY});
        // Marks the listener for packets the server sends rather than ones the client sends.
        this.setOutgoing(true);
    }

    public void handleEntityDestroy(final PlayerData playerData, final IntArrayPacket packet, final long time) {
        playerData.getEntityTracker().dispatch(2, packet);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleEntityDestroy(playerData, (IntArrayPacket) packet, time);
    }
}
