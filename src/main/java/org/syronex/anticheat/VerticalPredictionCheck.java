/*
 * Compares each move's vertical change with the target of the player's active velocity and grows a
 * buffer when the move misses both that target and the jump motion by more than a configured
 * tolerance. A full buffer flags with the actual change as a percentage of the target; matching or
 * exempt moves decay both the violations and the buffer. Nothing is checked unless the velocity is
 * active. handleEvent casts the event to movement data and calls handleMove.
 */
package org.syronex.anticheat;

public class VerticalPredictionCheck extends MovementCheck {

    private static final String violationFormat;

    public VerticalPredictionCheck(PlayerData data) {
        super(data);
    }

    @Override
    public void handleMove(MovementData move, long timestamp) {
        String key = MovementCheck2.getKey();
        // States in which the vertical prediction is not checked.
        double deltaY = move.getDeltaY();
        // Exemption does not skip the offset math; it only keeps the buffer from growing, so an
        // exempt move falls into the decay branch.
        boolean exempt = playerData.getTicksSinceJoin() <= 5
                || playerData.isExempt()
                || playerData.hasGameStateChanged(2) && deltaY == 0
                || playerData.isInLiquid()
                || playerData.isClimbing()
                || playerData.getTicksSinceTeleport() <= 10
                || playerData.getTicksSinceVelocity() <= 10
                || playerData.getTicksSinceFlight() <= 10
                || playerData.getTicksSinceVehicle() <= 10
                || playerData.getTicksSinceJoin() <= 5
                || playerData.getTicksSinceBlockPlace() <= 10
                || playerData.getServerState().isFlying()
                || playerData.getVelocity().getTarget() <= 0
                || playerData.getTicksSinceBounce() <= 5;
        if (playerData.getVelocity().isActive()) {
            double expected = playerData.getVelocity().getTarget();
            double offset = Math.abs(deltaY - expected);
            double tolerance = (Double) CheckSettings.getVerticalPredictionTolerance().getValue();
            // Within 3 ticks of a lag spike the tolerance widens by 0.05, so a setting of 0.01
            // becomes 0.06.
            if (playerData.getTicksSinceLagSpike() <= 3) {
                tolerance += 0.05;
            }
            // Moves close to the jump motion are not flagged.
            double jumpMotion = 0.41999998688697815 + 0.1F * move.getJumpBoost();
            if (!exempt && offset > tolerance && this.abs(deltaY - jumpMotion) > tolerance) {
                if (playerData.getVelocity().getSampleCount() > 1) {
                } else {
                    // The increase is the offset times 20, clamped to the range 1 to 2: an offset
                    // of 0.03 gives 1.0 (0.6 raised), 0.075 gives 1.5 and 0.2 gives 2.0.
                    double increase = Math.min(2.0, Math.max(1.0, offset * 20));
                    // The buffer is capped at the configured limit, so once it reaches the cap
                    // every further miss flags.
                    this.buffer = Math.min((Double) CheckSettings.getVerticalPredictionBuffer().getValue(), this.buffer + increase);
                    if (this.buffer >= (Double) CheckSettings.getVerticalPredictionBuffer().getValue()) {
                        // The target is positive here because a target at or below zero counts as
                        // exempt; a deltaY of 0.3 against a target of 0.4 reports 75.
                        this.flag(String.format(violationFormat, deltaY / expected * 100));
                    }
                    // After a miss, the violations and buffer decay only when the shared key is
                    // null.
                    if (key == null) {
                        // Decay the buffer and violations.
                        this.decay(0.025);
                        this.decayBuffer(playerData.getVelocity().getSampleCount() > 1 ? 0.75 : 0.125);
                    }
                }
            } else {
                // Decay the buffer and violations.
                this.decay(0.025);
                // Buffer decay is 0.75 with more than one velocity sample and 0.125 otherwise.
                this.decayBuffer(playerData.getVelocity().getSampleCount() > 1 ? 0.75 : 0.125);
            }
        }
        // The reset comes after the checks, so this move was judged with the key read at the
        // start.
        if (Packet.shouldResetKey()) {
            MovementCheck2.setKey("");
        }
    }

    @Override
    public void handleEvent(Object move, long timestamp) {
        this.handleMove((MovementData) move, timestamp);
    }

    static {
        // Decodes the violation message format.
        char[] chars = ("").toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 99;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 65;
                    break;
                case 4:
                    mask = 93;
                    break;
                case 5:
                    mask = 37;
                    break;
                default:
                    mask = 72;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (21 ^ mask));
        }
        violationFormat = new String(chars).intern();
    }
}
