/*
 * Gathers 500 samples through the SampleCollectorCheck base, then averages them. An average under
 * 0.7 raises a flag with the average formatted into the alert, and any other average calls
 * decay(1.0).
 */
package org.syronex.anticheat;

import java.util.List;

public class ClickAverageCheck extends SampleCollectorCheck {

    /**
     * Built once when the class loads, by transforming a character array one index at a time.
     */
    private static final String alertFormat;

    public ClickAverageCheck(PlayerData playerData) {
        super(playerData, 500, true);
    }

    @Override
    public void evaluateSamples(List samples) {
        evaluating = true;
        // This static array is shared with ClickVarianceCheck and with every other reader of
        // getGuard.
        int[] guard = ClickVarianceCheck.getGuard();
        double average = computeAverage(samples);
        if (average < 0.7) {
            flag(String.format(alertFormat, average));
            if (guard == null) {
                return;
            }
        }
        decay(1.0);
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        while (length > index) {
            chars[index] = (char) (chars[index] ^ 0x3C ^ (index % 7 != 0 ? index % 7 != 1 ? index % 7 != 2 ? index % 7 != 3 ? index % 7 != 4 ? index % 7 != 5 ? 0x2D : 0x16 : 0x19 : 0x1F : 0x6B : 0x5D : 0x55));
            ++index;
        }
        alertFormat = new String(chars).intern();
    }
}
