/*
 * Listens for outgoing server ENTITY_LOOK packets. Each one is cast to EntityRotationPacket and
 * passed to the player's entity tracker through dispatch with code 0.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class EntityLookListener extends PacketListener {
    public EntityLookListener() {
        super(new PacketType[]{PacketType.Play.Server.ENTITY_LOOK});

        setOutgoing(true);
    }

    public void relayEntityLook(PlayerData player, EntityRotationPacket packet, long now) {
        player.getEntityTracker().dispatch(0, packet);
    }

    @Override
    public void handlePacket(PlayerData playerData, Packet packet, long now) {
        relayEntityLook(playerData, (EntityRotationPacket) packet, now);
    }
}
