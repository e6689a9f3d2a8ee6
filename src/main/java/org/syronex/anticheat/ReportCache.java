package org.syronex.anticheat;

/**
 * Built by AntiCheat at start. No member of it is used.
 */
public class ReportCache {
}
