package org.syronex.anticheat;

/**
 * Whether the checks that honour it are bypassed.
 */
public final class BypassSettings {
    private static boolean bypassed;

    private BypassSettings() {
    }

    public static boolean isBypassed() {
        return bypassed;
    }
}
