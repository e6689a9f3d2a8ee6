/*
 * Marks the player data as flagged when a UseEntityPacket arrives while the player is sprint
 * flying and the sprint-fly setting is on. Nothing here clears that mark, and support is limited
 * to protocol version 47 or lower.
 */
package org.syronex.anticheat;

public class SprintFlyCheck extends Check {
    public SprintFlyCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packetData, long millis) {
        if (packetData instanceof UseEntityPacket
                && this.playerData.isSprintFlying()
                && ((Boolean) CheckSettings.sprintFlyEnabled().getValue()).booleanValue()) {
            this.playerData.setFlagged(true);
        }
    }

    @Override
    public boolean isSupported() {
        if (this.playerData == null) {
            return true;
        } else {
            return playerData.getProtocolVersion() <= 47;
        }
    }

    @Override
    public void handleEvent(Object object, long millis) {
        handlePacket((Packet) object, millis);
    }
}
