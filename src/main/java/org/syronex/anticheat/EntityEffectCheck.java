/*
 * Listens for entity-effect packets the server sends and passes each one to the player's server
 * state under dispatch code 3, cast to EntityLookPacket to match the registry's ENTITY_EFFECT
 * entry.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class EntityEffectCheck
        extends PacketListener {
    public EntityEffectCheck() {
        super(new PacketType[]{PacketType.Play.Server.ENTITY_EFFECT});
        int n = AttributesPacket.computeDefault();
        this.setOutgoing(true);
        // When isLegacy is false, AttributesPacket's state is set to one more than the value
        // computeDefault returned at the start of the constructor.
        if (!Packet.isLegacy()) {
            AttributesPacket.setState(n + 1);
        }
    }

    @Override
    public void handlePacket(PlayerData playerData, Packet packet, long timestamp) {
        this.handleEntityEffect(playerData, (EntityLookPacket) packet, timestamp);
    }

    public void handleEntityEffect(PlayerData playerData, EntityLookPacket effect, long timestamp) {
        playerData.getServerState().dispatch(3, effect);
    }
}
