package org.syronex.anticheat;

/**
 * A horizontal position where a tracked entity may be.
 */
public class PositionSample {
    private final double x;
    private final double z;

    public PositionSample(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return this.x;
    }

    public double getZ() {
        return this.z;
    }
}
