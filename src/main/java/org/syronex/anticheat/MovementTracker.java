/*
 * Tracks an accumulated value and a moving flag, where addDelta adds to the value and restarts the
 * tick count, and each later decay call counts one tick.
 */
package org.syronex.anticheat;

/**
 * Accumulates a value that decays once more than one tick has passed without an addition
 */
public class MovementTracker implements Tracked {
    private double value = 0.0d;
    private int ticks = 0;
    private boolean moving;

    public MovementTracker(final double val, final boolean moving) {
        this.moving = moving;
    }

    public void addDelta(final double delta) {
        this.value += delta;
        this.moving = true;
        this.ticks = 0;
    }

    public void markIdle() {
        this.moving = false;
    }

    /**
     * Example: value 0.2 after addDelta; the first decay leaves ticks 1 and value 0.2, the second
     * gives ticks 2 and 0.2 - 0.0784 = 0.1216; the value never drops below 0.
     */
    public void decay() {
        this.ticks++;
        if (this.ticks > 1) {
            this.value = Math.max(0.0d, this.value - 0.0784000015258789d);
        }
    }

    public double getValue() {
        return this.value;
    }

    public int getTicks() {
        return this.ticks;
    }

    public boolean isMoving() {
        return this.moving;
    }

    public void setMoving(final boolean moving) {
        this.moving = moving;
    }
}
