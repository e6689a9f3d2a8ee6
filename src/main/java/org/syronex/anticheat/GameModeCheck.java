/*
 * Captures the game mode that a packet carries by reading its first game-mode field when handle
 * runs, and getGameMode returns null until then.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers.NativeGameMode;

public class GameModeCheck extends Packet {
    private NativeGameMode gameMode;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.gameMode = packet.getGameModes().read(0);
    }

    public NativeGameMode getGameMode() {
        return this.gameMode;
    }
}
