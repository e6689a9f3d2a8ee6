/*
 * Listens for outgoing game state change packets and hands each one to the player's server state
 * under code 6.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class GameStateListener extends PacketListener {
    public GameStateListener() {
        super(new PacketType[]{PacketType.Play.Server.GAME_STATE_CHANGE});
        // The packet is sent by the server, so only the outgoing direction is watched.
        this.setOutgoing(true);
    }

    public void handleGameStateChange(PlayerData playerData, GameStateChangePacket packetData, long millis) {
        playerData.getServerState().dispatch(6, packetData);
    }

    @Override
    public void handlePacket(PlayerData playerData, Packet packetData, long millis) {
        handleGameStateChange(playerData, (GameStateChangePacket) packetData, millis);
    }
}
