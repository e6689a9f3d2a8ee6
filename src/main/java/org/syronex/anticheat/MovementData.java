package org.syronex.anticheat;

import org.bukkit.Material;

/**
 * One move of a player, from the state of the previous flying packet to the state of this one.
 */
public class MovementData {
    private final MotionState from;
    private final MotionState to;
    private final int jumpBoost;
    // where the player's previous move started
    private final MotionState lastFrom;
    private final double lastY;
    private final double lastX;
    private final double lastZ;

    /**
     * Reads the player's previous move (PlayerData.getLastMovement()), so the player data must still hold it.
     */
    public MovementData(PlayerData data, MotionState from, MotionState to) {
        this.from = from;
        this.to = to;
        this.jumpBoost = data.getJumpBoost();
        MovementData last = data.getLastMovement();
        this.lastFrom = last == null ? from : last.from;
        this.lastY = last == null ? 0.0D : last.getDeltaY();
        this.lastX = last == null ? 0.0D : last.to.getX() - last.from.getX();
        this.lastZ = last == null ? 0.0D : last.to.getZ() - last.from.getZ();
        Material below = data.getPlayer().getWorld().getBlockAt((int) Math.floor(from.getX()), (int) Math.floor(from.getY()) - 1, (int) Math.floor(from.getZ())).getType();
        from.setFriction(below == Material.ICE || below == Material.PACKED_ICE ? 0.98F : below == Material.SLIME_BLOCK ? 0.8F : 0.6F);
    }

    public MotionState getFrom() {
        return this.from;
    }

    public MotionState getTo() {
        return this.to;
    }

    /** The rotation after the move: getX() is the yaw, getY() the pitch. */
    public Rotation getCurrent() {
        return new Rotation(this.to.getYaw(), this.to.getPitch());
    }

    /** The rotation before the move. */
    public Rotation getPrevious() {
        return new Rotation(this.from.getYaw(), this.from.getPitch());
    }

    public double getDeltaY() {
        return this.to.getY() - this.from.getY();
    }

    /** The horizontal distance moved. */
    public double getSpeed() {
        return Math.hypot(this.to.getX() - this.from.getX(), this.to.getZ() - this.from.getZ());
    }

    /** The level of the player's jump boost effect, 0 without one. */
    public int getJumpBoost() {
        return this.jumpBoost;
    }

    /** The state the previous move started from. */
    public MotionState getLastFrom() {
        return this.lastFrom;
    }

    /** The previous move's vertical motion. */
    public double getLastY() {
        return this.lastY;
    }

    /** The previous move's motion along x. */
    public double getLastX() {
        return this.lastX;
    }

    /** The previous move's motion along z. */
    public double getLastZ() {
        return this.lastZ;
    }

    public static class Rotation {
        private final float x;
        private final float y;

        public Rotation(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return this.x;
        }

        public float getY() {
            return this.y;
        }
    }
}
