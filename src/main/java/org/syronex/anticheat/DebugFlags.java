package org.syronex.anticheat;

// Obfuscator guard: false, so CustomPayloadHandler keeps the channel and payload it read first.
class DebugFlags {
    private static boolean debug;

    static boolean isDebug() {
        return debug;
    }
}
