package org.syronex.anticheat;

/**
 * The type AbstractScheduler.update takes. Nothing else uses it.
 */
public class PlayerTracker {
}
