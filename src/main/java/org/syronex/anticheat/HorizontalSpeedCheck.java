/*
 * Flags a move when the yaw change exceeds 1.5 and exactly equals the pitch change, unless the
 * player is exempt; otherwise the violations decay by 0.02 each move. handleEvent is the entry
 * point and casts the event to movement data. The message format is built once in the static
 * initializer when the class loads.
 */
package org.syronex.anticheat;

public class HorizontalSpeedCheck extends AbstractMovementCheck {

    private static final String violationFormat;

    public HorizontalSpeedCheck(PlayerData data) {
        super(data);
    }

    public void handleMove(MovementData move, long timestamp) {
        int flagState = VerticalAccelCheck.getFlagState();
        // Exempt when more than 50 ticks have passed since the last use, or when the player data
        // marks the player exempt.
        boolean exempt = playerData.getTicksSinceUse() > 50 || playerData.isExempt();
        float yawDelta = Math.abs(move.getTo().getYaw() - move.getFrom().getYaw());
        float pitchDelta = Math.abs(move.getTo().getPitch() - move.getFrom().getPitch());
        if (!exempt) {
            // The comparison is exact float equality: yaw 3.0 with pitch 3.0 flags, 3.0 with 3.01
            // does not, and a yaw change of 1.5 or less never flags.
            if (yawDelta > 1.5f && yawDelta == pitchDelta) {
                this.flag(String.format(violationFormat, yawDelta));
                // With a nonzero flag state the decay is skipped after a flag; with zero the move
                // still decays.
                if (flagState != 0) {
                    return;
                }
            }
        }
        this.decay(0.02);
    }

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
                    mask = 61;
                    break;
                case 1:
                    mask = 85;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 105;
                    break;
                case 5:
                    mask = 4;
                    break;
                default:
                    mask = 120;
                    break;
            }
            // Each character is XORed with a key chosen by its position modulo 7.
            chars[index] = (char) (chars[index] ^ (39 ^ mask));
        }
        violationFormat = new String(chars).intern();
    }
}
