/*
 * Examines pitch changes across consecutive moves: when both yaw and pitch move enough, a common
 * divisor of this and the previous pitch change below about 0.0094 grows a capped buffer, and a
 * full buffer punishes with the configured value and level. A larger divisor decays the buffer.
 * lastPitchDelta is stored on every move, exempt or not, so each divisor pairs a move with the one
 * before it.
 */
package org.syronex.anticheat;

public class VerticalSpeedCheck extends AbstractMovementCheck {

    private float lastPitchDelta;

    public VerticalSpeedCheck(PlayerData data) {
        super(data);
    }

    public void handleMove(MovementData move, long timestamp) {
        int penalty = VerticalAccelCheck.getPenalty();
        // Exempt after more than 10 ticks since the last use, or when the player data marks the
        // player exempt.
        boolean exempt = playerData.getTicksSinceUse() > 10 || playerData.isExempt();
        float yawDelta = Math.abs(move.getTo().getYaw() - move.getFrom().getYaw());
        float pitchDelta = Math.abs(move.getTo().getPitch() - move.getFrom().getPitch());
        double divisor = this.gcd(pitchDelta, this.lastPitchDelta);
        if (!exempt) {
            if (yawDelta > 0.25f && pitchDelta > 0.05) {
                if (divisor < 0.009399999864399433) {
                    this.buffer = Math.min((Double) CheckSettings.getVerticalSpeedBuffer().getValue(), this.buffer + 1);
                    if (this.buffer >= (Double) CheckSettings.getVerticalSpeedBuffer().getValue()) {
                        this.punish((Double) CheckSettings.getVerticalSpeedPunishValue().getValue(), (Integer) CheckSettings.getVerticalSpeedPunishLevel().getValue());
                        // A nonzero penalty decays the buffer by 0.375 after punishing; with zero
                        // it stays at the cap and punishes again on the next qualifying move.
                        if (penalty != 0) {
                            this.decayBuffer(0.375);
                        }
                    }
                } else {
                    this.decayBuffer(0.375);
                }
            }
        }
        this.lastPitchDelta = pitchDelta;
    }

    public void handleEvent(Object move, long timestamp) {
        this.handleMove((MovementData) move, timestamp);
    }
}
