package org.syronex.anticheat;

/**
 * The action of a USE_ENTITY packet, in the order of the packet's own enum (mapped by ordinal).
 */
public enum ActionType {
    INTERACT,
    ATTACK,
    INTERACT_AT
}
