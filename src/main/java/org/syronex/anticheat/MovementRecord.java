package org.syronex.anticheat;

import java.util.Arrays;
import java.util.List;

/**
 * An entity's position after one move, with the position it left: until the player has seen the move,
 * the entity may be at either.
 */
public class MovementRecord extends PositionSample {
    private final long createdAt = System.currentTimeMillis();
    private final List<PositionSample> positions;

    public MovementRecord(short sequence, double x, double y, double z, double previousX, double previousY, double previousZ) {
        super(x, z);
        this.positions = Arrays.asList(this, new PositionSample(previousX, previousZ));
    }

    public MovementRecord(double x, double y, double z) {
        super(x, z);
        this.positions = Arrays.asList(this);
    }

    public List<PositionSample> getPositions() {
        return this.positions;
    }

    /** A record older than a second is of no more use. */
    public boolean isExpired() {
        return System.currentTimeMillis() - this.createdAt > 1000L;
    }
}
