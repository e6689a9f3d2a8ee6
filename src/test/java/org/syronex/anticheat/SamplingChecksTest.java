package org.syronex.anticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The sampling checks: the flying packets between a player's swings (or inventory clicks), sampled in windows.
 * AverageSampleCheck, ClickAverageCheck and FlyingRatioCheck are not here: their samples are never below 1 (a swing
 * with no flying before it is skipped) and never negative, and they flag only an average below 0.85, 0.7 or 0.
 */
class SamplingChecksTest {
    private static final String FLYING = "recv Steve FLYING 0 0 0 0 0 true false false";

    @TempDir
    File dir;

    private static Host joined(File dir) {
        Host host = new Host(dir);
        host.run("join Steve", "join Mod", "op Mod", "cmd Mod alerts", "tick 40");
        return host;
    }

    /** Lines for a swing after each count of flying packets, after ten flyings and a swing that start the samples. */
    private static String[] swings(int... flyings) {
        List<String> lines = new ArrayList<>();
        for (int i = -1; i < flyings.length; i++) {
            for (int n = 0; n < (i < 0 ? 10 : flyings[i]); n++) {
                lines.add(FLYING);
            }
            lines.add("recv Steve ARM_ANIMATION");
        }
        return lines.toArray(new String[0]);
    }

    private static int[] repeat(int times, int... pattern) {
        int[] all = new int[times * pattern.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = pattern[i % pattern.length];
        }
        return all;
    }

    @Test
    void swingsOnEveryTickFlagSwingCount() {
        try (Host host = joined(dir)) {
            String out = host.run(swings(repeat(1000, 1)));
            assertTrue(out.contains("[Mod] Steve failed SwingCountCheck (x1.0)"), out);
        }
    }

    @Test
    void swingsAtOneIntervalFlagAverageTiming() {
        try (Host host = joined(dir)) {
            String out = host.run(swings(repeat(101, 2)));
            assertTrue(out.contains("[Mod] Steve failed AverageTimingCheck (x1.0)"), out);
        }
    }

    @Test
    void swingsFarApartFlagRepeatedValue() {
        try (Host host = joined(dir)) {
            assertFalse(host.run(swings(repeat(25, 3, 5))).contains("RepeatedValueCheck"));
            String out = host.run(swings(repeat(25, 1, 9)));
            assertTrue(out.contains("[Mod] Steve failed RepeatedValueCheck (x1.0)"), out);
        }
    }

    /** Lines for a shift-click on a new slot after each count of flying packets. */
    private static String[] clicks(int firstSlot, int... flyings) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < flyings.length; i++) {
            for (int n = 0; n < flyings[i]; n++) {
                lines.add(FLYING);
            }
            lines.add("recv Steve WINDOW_CLICK 1 " + (firstSlot + i) + " 0 " + i + " STONE 1");
        }
        return lines.toArray(new String[0]);
    }

    @Test
    void shiftClicksOnEveryTickFlagConsistentClick() {
        try (Host host = joined(dir)) {
            assertFalse(host.run(clicks(10, repeat(5, 1, 3))).contains("ConsistentClickCheck"));
            String out = host.run(clicks(20, repeat(10, 1)));
            assertTrue(out.contains("[Mod] Steve failed ConsistentClickCheck (x1.5)"), out);
        }
    }
}
