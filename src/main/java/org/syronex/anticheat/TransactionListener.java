/*
 * Handles incoming transaction-confirm packets by dispatching each one under code 0 to the server
 * state and then to the vehicle tracker; while packets are flagged, it rewrites the
 * UseEntityListener counter.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class TransactionListener extends PacketListener {
    public TransactionListener() {
        super(new PacketType[]{PacketType.Play.Client.TRANSACTION});
    }

    public void handleTransaction(final PlayerData playerData, final TransactionPacket confirmTransactionPacket, final long time) {
        // base value is read before the packet is processed
        final int baseValue = UseEntityListener.getBaseValue();
        playerData.getServerState().dispatch(0, confirmTransactionPacket);
        playerData.getVehicleTracker().dispatch(0, confirmTransactionPacket);
        if (Packet.isFlagged()) {
            // A counter of 0 gives a base value of 117, so the counter becomes 118; any other
            // counter gives 0, so the counter becomes 1.
            UseEntityListener.setCounter(baseValue + 1);
        }
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleTransaction(playerData, (TransactionPacket) packet, time);
    }
}
