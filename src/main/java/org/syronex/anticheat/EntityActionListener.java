/*
 * Listens for the client's entity action packet and passes each one, cast to PlayerActionPacket,
 * to the player's state tracker as event 3, which updates his sneaking and sprinting state.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class EntityActionListener extends PacketListener {
    public EntityActionListener() {
        super(new PacketType[]{PacketType.Play.Client.ENTITY_ACTION});
    }

    public void handleEntityAction(final PlayerData playerData, final PlayerActionPacket packet, final long time) {
        playerData.getStateTracker().dispatch(3, packet);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleEntityAction(playerData, (PlayerActionPacket) packet, time);
    }
}
