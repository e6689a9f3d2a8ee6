package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class GameStateListener extends PacketListener {
    public GameStateListener() {
        super(new PacketType[]{PacketType.Play.Server.GAME_STATE_CHANGE});
        this.setEnabled(true);
    }

    public void sendGameStatePacket(PlayerData playerData, GameStatePacket packetData, long millis) {
        playerData.getPacketCache().store(6, packetData);
    }

    @Override
    public void handlePacket(PlayerData playerData, Packet packetData, long millis) {
        sendGameStatePacket(playerData, (GameStatePacket) packetData, millis);
    }
}
