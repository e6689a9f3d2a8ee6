package org.syronex.anticheat;

/**
 * The action of an ENTITY_ACTION packet, in the order of the packet's own enum (mapped by ordinal;
 * a 1.7 action id minus one gives the same constant).
 */
public enum EntityAction {
    START_SNEAKING,
    STOP_SNEAKING,
    STOP_SLEEPING,
    START_SPRINTING,
    STOP_SPRINTING,
    START_RIDING_JUMP,
    STOP_RIDING_JUMP,
    OPEN_INVENTORY,
    START_FALL_FLYING
}
