package org.syronex.anticheat;

// Obfuscator guard array: null, so each PlayerStateTracker handler stops after the case it handles.
class CheckUtil {
    private static Packet[] cache;

    static Packet[] getCache() {
        return cache;
    }
}
