/*
 * Registers for client block place packets, casts each one and hands it to the player's state
 * tracker under code 5, then records the placement on the player data.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

/**
 * Passes block place packets on to the player's state tracker.
 */
public class BlockPlaceForwarder extends PacketListener {

    public BlockPlaceForwarder() {
        super(new PacketType[]{PacketType.Play.Client.BLOCK_PLACE});
    }

    public void forwardBlockPlace(PlayerData data, BlockChangePacket packet, long timestamp) {
        // The dispatch runs before place(), so the tracker receives the packet before the
        // placement is recorded.
        data.getStateTracker().dispatch(5, packet);
        data.place();
    }

    @Override
    public void handlePacket(PlayerData data, Packet packet, long timestamp) {
        this.forwardBlockPlace(data, (BlockChangePacket) packet, timestamp);
    }
}
