/*
 * Listens for the relative entity moves the server sends and passes each one to the player's
 * entity tracker as event 1, which shifts that entity's position record by the move's deltas.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class EntityMoveListener extends PacketListener {
    public EntityMoveListener() {
        super(new PacketType[]{PacketType.Play.Server.REL_ENTITY_MOVE});
        this.setOutgoing(true);
    }

    public void handleEntityMove(final PlayerData playerData, final EntityMovePacket packet, final long time) {
        playerData.getEntityTracker().dispatch(1, packet);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleEntityMove(playerData, (EntityMovePacket) packet, time);
    }
}
