package org.syronex.anticheat;

/**
 * The dig status of a BLOCK_DIG packet, in the order of the packet's own enum (mapped by ordinal).
 */
public enum ActionKind {
    START_DESTROY_BLOCK,
    ABORT_DESTROY_BLOCK,
    STOP_DESTROY_BLOCK,
    DROP_ALL_ITEMS,
    DROP_ITEM,
    RELEASE_USE_ITEM,
    SWAP_HELD_ITEMS
}
