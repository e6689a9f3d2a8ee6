package org.syronex.anticheat;

/**
 * The command of a CLIENT_COMMAND packet, in the order of the packet's own enum (mapped by ordinal).
 */
public enum Achievement {
    PERFORM_RESPAWN,
    REQUEST_STATS,
    OPEN_INVENTORY_ACHIEVEMENT
}
