package org.syronex.anticheat;

// Switch map of DigSpamCheck: dig status to case number.
class BlockDigActionMap {
    static final int[] ordinalMap = new int[ActionKind.values().length];

    static {
        ordinalMap[ActionKind.START_DESTROY_BLOCK.ordinal()] = 1;
        ordinalMap[ActionKind.ABORT_DESTROY_BLOCK.ordinal()] = 2;
    }
}
