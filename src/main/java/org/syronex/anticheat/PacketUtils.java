package org.syronex.anticheat;

// Obfuscator guard array: null, so SprintCheck leaves its checks block after the matching packet.
class PacketUtils {
    private static int[] flags;

    static int[] getFlags() {
        return flags;
    }

    static void setFlags(int[] value) {
        flags = value;
    }
}
