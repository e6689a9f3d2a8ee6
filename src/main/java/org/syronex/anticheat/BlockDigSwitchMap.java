package org.syronex.anticheat;

// Switch map of BreakSpeedCheck: dig status to case number.
class BlockDigSwitchMap {
    static final int[] switchMap = new int[ActionKind.values().length];

    static {
        switchMap[ActionKind.STOP_DESTROY_BLOCK.ordinal()] = 1;
        switchMap[ActionKind.START_DESTROY_BLOCK.ordinal()] = 2;
    }
}
