package org.syronex.anticheat;

/**
 * Built by AntiCheat at start and on reload. No member of it is used.
 */
public class PlayerTracker2 {
}
