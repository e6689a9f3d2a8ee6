/*
 * Watches outgoing POSITION packets, the server teleporting the player, and dispatches each one
 * under number 2. That is the place of the handler in ServerStateTracker's order that calls
 * PlayerData.teleport.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class TeleportListener extends PacketListener {
    public TeleportListener() {
        super(new PacketType[]{PacketType.Play.Server.POSITION});
        this.setOutgoing(true);
    }

    public void handleTeleport(final PlayerData playerData, final PlayerPositionServerPacket packet, final long time) {
        playerData.getServerState().dispatch(2, packet);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleTeleport(playerData, (PlayerPositionServerPacket) packet, time);
    }
}
