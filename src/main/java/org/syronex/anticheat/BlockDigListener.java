/*
 * Receives the client's BLOCK_DIG packet, casts it to PlayerDigPacket and hands it to the player's
 * state tracker under dispatch code 4.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class BlockDigListener extends PacketListener {
    public BlockDigListener() {
        super(new PacketType[]{PacketType.Play.Client.BLOCK_DIG});
    }

    /**
     * The time argument is not passed on; only the packet reaches the tracker.
     */
    public void handleBlockDig(final PlayerData playerData, final PlayerDigPacket packet, final long time) {
        playerData.getStateTracker().dispatch(4, packet);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleBlockDig(playerData, (PlayerDigPacket) packet, time);
    }
}
