/*
 * Owns one CheckState, made at construction, and returns that same instance on each call.
 */
package org.syronex.anticheat;

public class CheckStateHolder {

    private final CheckState state;

    public CheckStateHolder() {
        this.state = new CheckState();
    }

    public CheckState getState() {
        return this.state;
    }

}
