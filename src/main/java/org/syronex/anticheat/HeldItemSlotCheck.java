/*
 * Registers for the client held-item-slot packet only and forwards each one to the player's state
 * tracker, dispatched with 6.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class HeldItemSlotCheck
        extends PacketListener {
    public HeldItemSlotCheck() {
        super(new PacketType[]{PacketType.Play.Client.HELD_ITEM_SLOT});
    }


    public void handleHeldItemSlot(PlayerData data, IntegerValuePacket packet, long packetTime) {
        data.getStateTracker().dispatch(6, packet);
    }

    @Override
    public void handlePacket(PlayerData data, Packet packet, long packetTime) {
        // The cast relies on the registration above, which limits delivery to held-item-slot
        // packets.
        this.handleHeldItemSlot(data, (IntegerValuePacket) packet, packetTime);
    }
}
