package org.syronex.anticheat;

/**
 * A check's type, one per category of CheckSet (the default of each check is its category's).
 */
public enum CheckType {
    INCOMING,
    PLAYER,
    COMBAT,
    BLOCK,
    OTHER
}
