/*
 * Scores head rotation on the first movement packet after a block change that is not confirmed,
 * and flags once ten such rotations build up. A block change of that kind sets ticksWithoutStop
 * back to 0, and each movement packet then counts up from there. A rotation on the first movement
 * adds 1 to score; score reaches 10 after ten of these, and then flag is called. A first movement
 * with no rotation, or a rotation on any later movement, calls decay(0.05) and sets score back to
 * 0.
 */
package org.syronex.anticheat;

public class AimSnapCheck extends Check {
    /**
     * Movement packets since the last block change that was not confirmed; it starts at 0, so the
     * very first movement also counts as a first tick.
     */
    int ticksWithoutStop;

    public AimSnapCheck(PlayerData playerData) {
        super(playerData);
        if (Packet.isGuarded()) {
            // The array is static on BlockPlaceCheck2, so every instance and that class read the
            // same reference.
            BlockPlaceCheck2.setCachedPackets(new Packet[5]);
        }
    }

    @Override
    public void handlePacket(Packet packetData, long millis) {
        Packet[] cachedPackets = BlockPlaceCheck2.getCachedPackets();
        if (packetData instanceof BlockChangePacket) {
            if (!((BlockChangePacket) packetData).isConfirmed()) {
                // A block change within three movements of the previous one also throws away the
                // built-up score.
                if (ticksWithoutStop <= 3) {
                    this.score = 0.0;
                }
                ticksWithoutStop = 0;
            }
            if (cachedPackets != null) {
                return;
            }
        }
        if (packetData instanceof PlayerPositionBase) {
            ticksWithoutStop++;
            // The yaw change goes through angleDistance, while the pitch change is a plain
            // absolute difference; any non-zero value in either one counts as a rotation.
            double angular = angleDistance(playerData.getTo().getYaw(), playerData.getFrom().getYaw());
            double distance = Math.abs(playerData.getTo().getPitch() - playerData.getFrom().getPitch());
            boolean moved = angular > 0.0 || distance > 0.0;
            if (ticksWithoutStop <= 1) {
                if (moved) {
                    if (!((this.score += 1.0) >= 10.0)) {
                        return;
                    }
                    flag("");
                    if (cachedPackets != null) {
                        return;
                    }
                }
                decay(0.05);
                this.score = 0.0;
                if (cachedPackets != null) {
                    return;
                }
            }
            if (moved) {
                decay(0.05);
                this.score = 0.0;
            }
        }
    }

    @Override
    public boolean isSupported() {
        // With no player data this reports support; otherwise the legacy setting must be off and
        // the protocol version must be 47 or lower.
        if (this.playerData == null) {
            return true;
        }
        int version = playerData.getProtocolVersion();
        return !((Boolean) CheckSettings.aimSnapLegacy().getValue()).booleanValue() && version <= 47;
    }

    @Override
    public void handleEvent(Object object, long millis) {
        // The event object must be a Packet, or the cast throws ClassCastException.
        handlePacket((Packet) object, millis);
    }
}
