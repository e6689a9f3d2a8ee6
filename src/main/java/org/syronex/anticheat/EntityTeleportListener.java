/*
 * Forwards outgoing entity-teleport packets to the player's entity tracker. Registration covers
 * the server ENTITY_TELEPORT type with outgoing handling switched on, and each packet is cast and
 * dispatched under code 3; a packet of any other class makes the cast throw.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class EntityTeleportListener extends PacketListener {
    public EntityTeleportListener() {
        super(new PacketType[]{PacketType.Play.Server.ENTITY_TELEPORT});
        this.setOutgoing(true);
    }

    public void handleEntityTeleport(final PlayerData playerData, final EntityTeleportPacket entityTeleportPacket, final long time) {
        playerData.getEntityTracker().dispatch(3, entityTeleportPacket);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleEntityTeleport(playerData, (EntityTeleportPacket) packet, time);
    }
}
