/*
 * Listens for named entity spawn packets sent by the server and forwards each, cast to its packet
 * type, to the player's entity tracker under code 4.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

/**
 * Passes named entity spawn packets on to the player's entity tracker.
 */
public class NamedEntitySpawnForwarder extends PacketListener {

    public NamedEntitySpawnForwarder() {
        super(new PacketType[]{PacketType.Play.Server.NAMED_ENTITY_SPAWN});
        // The registered type is a server-sent packet, so the listener is set to the outgoing
        // direction.
        this.setOutgoing(true);
    }

    public void forwardSpawn(PlayerData data, NamedEntitySpawnPacket packet, long timestamp) {
        data.getEntityTracker().dispatch(4, packet);
    }

    @Override
    public void handlePacket(PlayerData data, Packet packet, long timestamp) {
        this.forwardSpawn(data, (NamedEntitySpawnPacket) packet, timestamp);
    }
}
