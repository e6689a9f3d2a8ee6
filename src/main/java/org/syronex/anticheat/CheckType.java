package org.syronex.anticheat;

/**
 * A check's type, one per category of CheckRegistry2 (the default of each check is its category's).
 */
public enum CheckType {
    INCOMING,
    PLAYER,
    COMBAT,
    BLOCK,
    OTHER
}
