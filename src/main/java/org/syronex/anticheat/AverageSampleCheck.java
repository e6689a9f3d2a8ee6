/*
 * Receives batches of 100 gap samples from SampleCollectorCheck and flags a batch whose computed
 * average is below 0.85, giving a heavier violation the further below it is. A batch at or above
 * 0.85 lowers the violation level by 0.3.
 */
package org.syronex.anticheat;

import java.util.List;

/**
 * Flags click samples whose computed average falls below 0.85.
 *
 * @see SampleCollectorCheck
 */
public class AverageSampleCheck extends SampleCollectorCheck {
    public AverageSampleCheck(PlayerData player) {
        // Uses the two-argument base constructor, so skipZero stays true and gaps of zero ticks
        // are never added to the samples.
        super(player, 100);
    }

    @Override
    public void evaluateSamples(List samples) {
        int[] guard = ClickVarianceCheck.getGuard();
        // Set on every evaluation and never cleared in this class.
        evaluating = true;

        double average = computeAverage(samples);

        if (average < 0.850D) {
            final String format = String.format(averageFormat, average);
            // Example: an average of 0.7 adds 1.0, while 0.8 adds 0.5.
            final double vl = average < 0.725D ? 1.0D : 0.5D;
            flag(format, vl);
            if (guard == null) return;
        }
        decay(0.3D);
    }

    /**
     * One-argument format that receives the average. It is built by the static block, which XORs
     * each character with 29 ^ a mask chosen by its index mod 7.
     */
    private static final String averageFormat;

    static {
        // XOR-decode the stored text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 24;
                    break;
                case 2:
                    mask = 16;
                    break;
                case 3:
                    mask = 18;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (29 ^ mask));
        }
        averageFormat = new String(chars).intern();
    }
}
