/*
 * Runs on each batch of samples from SampledIntervalCheck and averages only the first list. An
 * average below 0.4 flags with that average in the alert. A batch that does not flag, or flags
 * while the guard array is non-null, decays score by 0.25.
 */
package org.syronex.anticheat;

import java.util.List;

public class AverageTimingCheck extends SampledIntervalCheck {
    private static final String alertFormat;

    static {
        // Decodes the obfuscated alert format at class load.
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 75;
                    break;
                case 4:
                    key = 64;
                    break;
                case 5:
                    key = 27;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (53 ^ key));
            index++;
        }
        alertFormat = new String(chars).intern();
    }

    public AverageTimingCheck(PlayerData playerData) {
        super(playerData, 100);
    }

    @Override
    public void onSamples(List averageList, List deltaList) {
        int[] guard = ClickVarianceCheck.getGuard();
        // Set on every batch, before the average is computed.
        this.exempt = true;
        double average = this.computeAverage(averageList);
        // Example: an average of 0.35 flags, while 0.5 only decays.
        if (average < 0.4) {
            this.flag(String.format(alertFormat, average));
            if (guard == null) return;
        }
        this.decay(0.25);
    }
}
