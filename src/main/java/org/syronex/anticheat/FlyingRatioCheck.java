/*
 * Judges batches of samples that the base class gathers and passes to evaluateSamples. A batch is
 * flagged when its average is negative and its sample ratio is below 0.7, and otherwise
 * decay(0.55) is applied. The constructor passes 500 and true to SampleCollectorCheck, which
 * controls when evaluation happens.
 */
package org.syronex.anticheat;

import java.util.List;

public class FlyingRatioCheck
        extends SampleCollectorCheck {
    private static final String messageFormat;

    static {
        // XOR-decodes the alert message format
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 110;
                    break;
                case 4:
                    mask = 66;
                    break;
                case 5:
                    mask = 79;
                    break;
                default:
                    mask = 57;
                    break;
            }
            // Uses the same seven-value cyclic XOR as the other checks, keyed here with 6 ^ mask.
            chars[index] = (char) (chars[index] ^ (6 ^ mask));
            index++;
        }
        messageFormat = new String(chars).intern();
    }

    public FlyingRatioCheck(PlayerData playerData) {
        super(playerData, 500, true);
    }

    @Override
    public void evaluateSamples(List samples) {
        int[] guard = ClickVarianceCheck.getGuard();
        this.evaluating = true;
        double average = this.computeAverage(samples);
        double ratio = this.sampleRatio(samples);
        // Both conditions must hold: average -0.1 with ratio 0.5 flags, while average -0.1 with
        // ratio 0.8 only decays.
        if (average < 0.0 && ratio < 0.7) {
            this.flag(String.format(messageFormat, average, ratio));
            // With a null guard, a flagged batch returns without decaying; with a non-null guard,
            // the decay also runs after the flag.
            if (guard == null) {
                return;
            }
        }
        this.decay(0.55);
    }
}
