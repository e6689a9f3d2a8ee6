package org.syronex.anticheat;

public class SprintFlyCheck extends Check {
    public SprintFlyCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handle(Packet packetData, long millis) {
        if (packetData instanceof UseEntityPacket
                && this.playerState.isActive()
                && ((Boolean) CheckSettings.sprintFlyEnabled().getValue()).booleanValue()) {
            this.playerData.setFlagged(true);
        }
    }

    @Override
    public boolean isExempt() {
        if (this.playerData == null) {
            return true;
        } else {
            return playerData.getClientVersion() <= 47;
        }
    }

    @Override
    public void handleObject(Object object, long millis) {
        handle((Packet) object, millis);
    }
}
