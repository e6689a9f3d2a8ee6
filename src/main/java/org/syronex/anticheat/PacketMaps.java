package org.syronex.anticheat;

// Switch map of BlockingCheck: dig status to case number.
class PacketMaps {
    static final int[] digStatusMap = new int[ActionKind.values().length];

    static {
        digStatusMap[ActionKind.RELEASE_USE_ITEM.ordinal()] = 1;
        digStatusMap[ActionKind.START_DESTROY_BLOCK.ordinal()] = 2;
    }
}
