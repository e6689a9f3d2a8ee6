/*
 * Uses the same rotation-delta arithmetic as AccelerationCheck, but flags at once, with no buffer.
 * It flags when the vertical step lies between 0.001 and 0.0094 while both axes jump by more than
 * 1.0 and the horizontal step exceeds 3.0. handleMove compares each call with the deltas kept in
 * lastX and lastY. A step that does not flag lowers the violation level by 0.0001.
 */
package org.syronex.anticheat;

/**
 * Flags very small pitch deltas that come with inconsistent changes between rotations.
 *
 * @see AbstractMovementCheck
 */
public class SmoothnessCheck extends AbstractMovementCheck {

    public SmoothnessCheck(PlayerData player) {
        super(player);
    }

    /**
     * Deltas from the previous call, starting at 0, so the first call cannot flag.
     */
    private float lastX, lastY;

    @Override
    public void handleMove(MovementData data, long now) {
        int state = VerticalAccelCheck.getPenalty();
        // A step is exempt after more than 200 ticks since the last use, or while the player is
        // inactive.
        final boolean exempt = playerData.getTicksSinceUse() > 200 || playerData.isInactive();
        float deltaX = Math.abs(data.getCurrent().getX() - data.getPrevious().getX());
        float deltaY = Math.abs(data.getCurrent().getY() - data.getPrevious().getY());
        float deltaX2 = Math.abs(lastX - deltaX);
        float deltaY2 = Math.abs(lastY - deltaY);
        float deltaXY = Math.abs(deltaX2 - deltaX);
        float deltaYY = Math.abs(deltaY2 - deltaY);

        boolean badAccelerationX = deltaY2 > 1.0F && deltaX2 > 1.0F;

        boolean badConsistentY = deltaYY > 1.0F || deltaXY > 1.0F;


        // Example: last (2, 1.5) and current (6, 0.005) give deltaX2 4, deltaY2 1.495 and deltaXY
        // 2. Every condition holds, so the step flags.
        if (!exempt && deltaY > 0.001F && deltaY < 0.0094F && lastY > 0.001F && deltaY < 10.0F
                && lastY < 10.0F && badAccelerationX && deltaX > 3.0F && lastX > 1.5F && badConsistentY) {

            // The message reports the vertical step.
            flag(String.format(rateFormat, deltaY));
            if (state != 0) decay(1.0E-4D);
        } else {
            decay(1.0E-4D);
        }

        // Updated on every call, flagged or not, so each step is compared only with the one just
        // before it.
        lastX = deltaX;
        lastY = deltaY;

        if (!Packet.isEnabled()) {
            VerticalAccelCheck.setFlagState(++state);
        }
    }

    @Override
    public void handleEvent(Object value, long now) {
        handleMove((MovementData) value,now);
    }

    /**
     * One-argument format string. It is built by the static block, which XORs each character with
     * 50 ^ a mask chosen by its index mod 7.
     */
    private static final String rateFormat ;

    static {
        // XOR-decode the stored text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 16;
                    break;
                case 1:
                    mask = 38;
                    break;
                case 2:
                    mask = 19;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 84;
                    break;
                case 5:
                    mask = 48;
                    break;
                default:
                    mask = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (50 ^ mask));
        }
        rateFormat = new String(chars).intern();

    }
}
