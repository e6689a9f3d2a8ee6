package org.syronex.anticheat;

/**
 * Held by CheckStateHolder. No member of it is used.
 */
public class CheckState {
}
