/*
 * Listens for spawn-entity packets the server sends and forwards each one to the player's entity
 * tracker under dispatch code 6, cast to SpawnEntityPacket as registered for SPAWN_ENTITY.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class SpawnEntityCheck
        extends PacketListener {
    public SpawnEntityCheck() {
        super(new PacketType[]{PacketType.Play.Server.SPAWN_ENTITY});
        this.setOutgoing(true);
    }

    @Override
    public void handlePacket(PlayerData playerData, Packet packet, long timestamp) {
        this.handleSpawnEntity(playerData, (SpawnEntityPacket) packet, timestamp);
    }

    public void handleSpawnEntity(PlayerData playerData, SpawnEntityPacket spawnEntityPacket, long timestamp) {
        playerData.getEntityTracker().dispatch(6, spawnEntityPacket);
    }
}
