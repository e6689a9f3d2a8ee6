/*
 * Looks for a sudden jump in both rotation axes between consecutive movement samples while the
 * vertical step stays small, and counts it as suspicious when the gcd of the last two vertical
 * steps is below 0.0094. handleEvent casts the value to MovementData and passes it to handleMove.
 * handleMove keeps the previous step's deltas in fields, so calls for one player must arrive in
 * movement order. An inherited buffer rises by one per suspicious step, capped at the configured
 * limit, and the penalty and flag fire only once it reaches that limit.
 */
package org.syronex.anticheat;

/**
 * Flags abrupt acceleration between consecutive rotation deltas.
 *
 * @see AbstractMovementCheck
 */
public class AccelerationCheck extends AbstractMovementCheck {


    public AccelerationCheck(PlayerData player) {
        super(player);
    }

    /**
     * Absolute X and Y deltas from the previous call. Both start at 0, so the first call fails the
     * previousDeltaY > 0.001 test and cannot flag.
     */
    private float previousDeltaX, previousDeltaY;

    @Override
    public void handleMove(MovementData data, long now) {
        int state = VerticalAccelCheck.getFlagState();
        // A step is exempt when more than 3 ticks have passed since the last use, or when the
        // player is inactive.
        final boolean exempt = playerData.getTicksSinceUse() > 3 || playerData.isInactive();
        float deltaX = Math.abs(data.getCurrent().getX() - data.getPrevious().getX());
        float deltaY = Math.abs(data.getCurrent().getY() - data.getPrevious().getY());
        // deltaX2 and deltaY2 are the change in step size since the previous call, and deltaXY and
        // deltaYY compare that change with the current step. Example: a previous X step of 2 and a
        // current one of 6 give deltaX2 4 and deltaXY 2.
        float deltaX2 = Math.abs(previousDeltaX - deltaX);
        float deltaY2 = Math.abs(previousDeltaY - deltaY);
        float deltaXY = Math.abs(deltaX2 - deltaX);
        float deltaYY = Math.abs(deltaY2 - deltaY);

        boolean badAccelerationX = deltaY2 > 2.0F && deltaX2 > 1.5F;

        boolean badConsistentY = deltaYY > 1.5F || deltaXY > 1.5F;


        // Both vertical steps must lie strictly between 0.001 and 5. Example: previous (2, 1.0)
        // and current (6, 3.5) give deltaX2 4, deltaY2 2.5 and deltaXY 2, so all the conditions
        // pass.
        if (!exempt && deltaY > 0.001F && previousDeltaY > 0.001F
                && deltaY < 5.0F && previousDeltaY < 5.0F
                && badAccelerationX && deltaX > 3.0F
                && previousDeltaX > 1.5F && badConsistentY) {

            double divisor = gcd(deltaY,previousDeltaY);

            if (divisor < 0.0094F) {
                // The buffer is clamped to the limit, so once it reaches the limit every further
                // suspicious step flags again.
                buffer = Math.min(((Double) CheckSettings.getBufferLimit().getValue()).doubleValue(), buffer + 1.0D);

                if (buffer >= ((Double) CheckSettings.getBufferLimit().getValue()).doubleValue()) {
                    penalize(((Double) CheckSettings.getPenaltyAmount().getValue()).doubleValue(),
                            ((Integer) CheckSettings.getPenaltyCount().getValue()).intValue());

                    // The format receives the divisor, deltaYY and deltaXY in that order.
                    flag(String.format(flagFormat, divisor, deltaYY, deltaXY));

                    if (state == 0) {
                        Packet.setEnabled(Packet.isActive());
                        decay(0.005D);
                        decayBuffer(1.0D);
                    }
                }
            } else {
                // A divisor of 0.0094 or more counts as a clean step and shrinks both the
                // violation level and the buffer.
                decay(0.005D);
                decayBuffer(1.0D);
            }


            if (state == 0) decayBuffer(0.01D);

        } else {
            decayBuffer(0.01D);
        }

        // Stored on every call, including exempt ones, so the next call always compares against
        // the latest step.
        previousDeltaX = deltaX;
        previousDeltaY = deltaY;
    }


    @Override
    public void handleEvent(Object value, long now) {
        handleMove((MovementData) value,now);
    }
    /**
     * A three-argument format string used for the flag message, built in the static block below.
     * Each character is XORed with 76 ^ a mask chosen by its index mod 7.
     */
    private static final String flagFormat;

    static {
        // XOR-decode the stored text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 107;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 110;
                    break;
                case 5:
                    mask = 26;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (76 ^ mask));
        }
        flagFormat = new String(chars).intern();
    }
}
