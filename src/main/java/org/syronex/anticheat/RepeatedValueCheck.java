/*
 * Collects 50 gap samples, zeroes included, and flags a batch whose variance is above the
 * configured limit and that contains no zero gaps. Any other batch lowers the violation level by
 * 0.2. Each evaluation also sets the public evaluating field.
 */
package org.syronex.anticheat;

import java.util.List;

public class RepeatedValueCheck extends SampleCollectorCheck {


    public RepeatedValueCheck(PlayerData data) {
        // skipZero is false, so gaps of zero ticks are collected; without them the zero count
        // below could only ever be 0.
        super(data, 50, false);
    }

    @Override
    public void evaluateSamples(List samples) {
        int[] guard = ClickVarianceCheck.getGuard();
        evaluating = true;

        double variance = computeVariance(samples);
        // The collector stores autoboxed Integer gaps. Example: a batch containing a single 0
        // gives a count of 1 and cannot flag.
        long zeroes = samples.stream().filter(i -> ((Integer) i).intValue() == 0).count();

        // The setting's value is cast to Double, so any other type throws ClassCastException.
        if (variance > ((Double) CheckSettings.getVarianceLimit().getValue()) && zeroes == 0L) {
            flag(String.format(countFormat, variance, zeroes));

            if (guard != null) decay(0.2D);


        } else {
            decay(0.2D);
        }
        if (!Packet.isEnabled()) {
            ClickVarianceCheck.setGuard(new int[5]);
        }

    }

    /**
     * Two-argument format receiving the variance and the zero count. It is built by the static
     * block, which XORs each character with 2 ^ a mask chosen by its index mod 7.
     */
    private static final String countFormat;

    static {
        // XOR-decode the stored text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 83;
                    break;
                case 5:
                    mask = 73;
                    break;
                default:
                    mask = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (2 ^ mask));
        }
        countFormat = new String(chars).intern();

    }
}
