package org.syronex.anticheat;

// Switch map of ClickVarianceCheck: dig status to case number.
class DigActionSwitchMap {
    static final int[] digActionOrdinals = new int[ActionKind.values().length];

    static {
        digActionOrdinals[ActionKind.ABORT_DESTROY_BLOCK.ordinal()] = 1;
        digActionOrdinals[ActionKind.START_DESTROY_BLOCK.ordinal()] = 2;
    }
}
