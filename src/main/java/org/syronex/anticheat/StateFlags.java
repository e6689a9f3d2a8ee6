package org.syronex.anticheat;

// Obfuscator guard flags read by the position packets; their value changes nothing there.
class StateFlags {
    private static boolean enabled;
    private static boolean active;

    static boolean isEnabled() {
        return enabled;
    }

    static void setEnabled(boolean value) {
        enabled = value;
    }

    static boolean isActive() {
        return active;
    }
}
