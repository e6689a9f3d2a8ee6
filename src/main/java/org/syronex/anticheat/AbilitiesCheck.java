/*
 * Listens for abilities packets the server sends and forwards each one, cast to PlayerFlagsPacket,
 * to the receiving player's server state under dispatch code 1.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class AbilitiesCheck
        extends PacketListener {
    public AbilitiesCheck() {
        super(new PacketType[]{PacketType.Play.Server.ABILITIES});
        this.setOutgoing(true);
    }

    @Override
    public void handlePacket(PlayerData receiverData, Packet packet, long timestamp) {
        // The cast works because PacketRegistry maps the server ABILITIES type to
        // PlayerFlagsPacket; any other wrapper arriving here would throw ClassCastException.
        this.handleAbilities(receiverData, (PlayerFlagsPacket) packet, timestamp);
    }

    public void handleAbilities(PlayerData receiverData, PlayerFlagsPacket playerFlagsPacket, long timestamp) {
        receiverData.getServerState().dispatch(1, playerFlagsPacket);
    }
}
