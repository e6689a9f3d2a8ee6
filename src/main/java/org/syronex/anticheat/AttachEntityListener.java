/*
 * Forwards outgoing entity-attach packets to the player's vehicle tracker: the constructor
 * registers for the server ATTACH_ENTITY type and marks the listener outgoing, and handlePacket
 * casts the generic packet and dispatches it under code 2.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class AttachEntityListener extends PacketListener {
    public AttachEntityListener() {
        super(new PacketType[]{PacketType.Play.Server.ATTACH_ENTITY});
        this.setOutgoing(true);
    }

    public void handleAttachEntity(final PlayerData playerData, final AttachEntityPacket attachEntityPacket, final long time) {
        playerData.getVehicleTracker().dispatch(2, attachEntityPacket);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleAttachEntity(playerData, (AttachEntityPacket) packet, time);
    }
}
