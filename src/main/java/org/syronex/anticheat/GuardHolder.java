package org.syronex.anticheat;

// Obfuscator guard array: null, so SwingCountCheck returns after it flags.
class GuardHolder {
    private static int[] guard;

    static int[] getGuard() {
        return guard;
    }
}
