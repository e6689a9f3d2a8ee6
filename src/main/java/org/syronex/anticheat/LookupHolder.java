package org.syronex.anticheat;

// Obfuscator guard array: null, so ConsistentClickCheck returns after it flags.
class LookupHolder {
    private static String[] lookupTable;

    static String[] getLookupTable() {
        return lookupTable;
    }
}
