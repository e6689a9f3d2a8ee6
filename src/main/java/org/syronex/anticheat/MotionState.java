/*
 * An immutable snapshot of position, rotation and ground flag from one flying packet. Its one
 * mutable field, friction, is set by MovementData from the block under the state a move starts
 * from. distanceTo gives the straight three-dimensional distance between two snapshots. The static
 * tag is a single value shared by all instances.
 */
package org.syronex.anticheat;

/**
 * A player's position, rotation and ground state as one flying packet gave them.
 */
public class MotionState {
    private static String tag;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;
    private final boolean onGround;
    // the slipperiness of the block below, set by MovementData for the state a move starts from
    private float friction = 0.6F;

    public MotionState(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    /**
     * A position-only state, with rotation zero and not on the ground.
     */
    public MotionState(double x, double y, double z) {
        this(x, y, z, 0.0F, 0.0F, false);
    }

    public double distanceTo(MotionState other) {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        double dz = this.z - other.z;
        // Example: from (0, 0, 0) to (3, 4, 0) the result is sqrt(9 + 16) = 5.
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public float getFriction() {
        return this.friction;
    }

    /**
     * Package-private, so only classes in this package can change the friction.
     */
    void setFriction(float friction) {
        this.friction = friction;
    }

    public static String getTag() {
        return tag;
    }

    public static void setTag(String tag) {
        MotionState.tag = tag;
    }
}
