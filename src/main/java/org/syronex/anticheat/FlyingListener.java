/*
 * Listens for all four client movement packets. For each one it first dispatches the packet to the
 * state tracker as event 2, then lets PlayerData turn it into a move for the movement checks.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class FlyingListener extends PacketListener {
    public FlyingListener() {
        super(new PacketType[]{PacketType.Play.Client.FLYING, PacketType.Play.Client.POSITION, PacketType.Play.Client.LOOK, PacketType.Play.Client.POSITION_LOOK});
    }

    public void handleFlying(final PlayerData playerData, final PlayerPositionBase packet, final long time) {
        // Runs before handleMove, so the state tracker has already taken in this packet when any
        // movement check runs.
        playerData.getStateTracker().dispatch(2, packet);
        playerData.handleMove(packet, time);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleFlying(playerData, (PlayerPositionBase) packet, time);
    }
}
