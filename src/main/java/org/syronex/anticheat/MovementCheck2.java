/*
 * Checks each move, passed in through handleEvent, but only while the player is airborne or has
 * just landed after 2 to 4 air ticks. It predicts horizontal speed from the previous move's motion
 * scaled by friction, subtracts drag and acceleration terms, and compares the prediction with the
 * measured speed. Shortfalls past the tolerance grow the inherited buffer and raise an alert at
 * the maximum; other moves let it decay. The per-instance ticks counter and the static key persist
 * between calls.
 */
package org.syronex.anticheat;

/**
 * Flags an airborne move whose horizontal speed falls further below the previous move's speed, carried over through friction, than the tolerance allows.
 */
public class MovementCheck2 extends MovementCheck {
    /**
     * Moves since the last over-tolerance result; reset on each such result, and the buffer only
     * decays once it exceeds 5.
     */
    private int ticks;
    private static String key;
    private static final String messageFormat;

    static {
        if (getKey() == null) setKey("");
        // decodes the alert message format
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            chars[i] = (char) (chars[i] ^ (114 ^ ((i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 35 : 31 : 68 : 65 : 43 : 25 : 51))));
            i++;
        }
        messageFormat = new String(chars).intern();
    }

    public MovementCheck2(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handleMove(MovementData data, long time) {
        String key = getKey();
        ticks++;
        // These exclusions do not stop the prediction; they only gate flagging and pick the decay
        // amount below.
        boolean checkable = playerData.getTicksSinceTeleport() > 5
                && !playerData.hasRecentFlag(3)
                && !playerData.isFlying()
                && !playerData.isGliding()
                && playerData.getTicksSinceVelocity() > 10
                && playerData.getTicksSinceVehicle() > 10
                && playerData.getTicksSinceClimb() > 10
                && playerData.getTicksSinceLiquid() > 10
                && playerData.getTicksSinceBlockPlace() > 5
                && playerData.getTicksSinceWeb() > 10
                && !playerData.isNearSlime()
                && !(playerData.getLastDistance() <= 0.05D)
                && playerData.getTicksSinceJoin() > 20
                && playerData.getHits() <= 1;
        // Landed this move after a short hop of 2 to 4 air ticks.
        boolean nearFalling = (playerData.getAirTicks() >= 2 && playerData.getAirTicks() <= 4 && !playerData.isOffGround());
        if (playerData.isOffGround() || nearFalling) {
            MotionState lastState = data.getLastFrom();
            MotionState jumpState = data.getFrom();
            MotionState currentState = data.getTo();
            // Jump launch height, 0.42 plus 0.1 per jump boost level, so level 2 gives about 0.62.
            double baseY = (double) 0.42F + 0.1F * data.getJumpBoost();
            double tolerance = (Double) CheckSettings.getTolerance().getValue();
            if (playerData.getTicksSinceVelocity() <= 3) {
                tolerance += 0.03;
            }

            double lastMotionY = data.getLastY();
            double carriedSpeed = magnitude(data.getLastX(), data.getLastZ());
            // Ground friction is 0.6 × 0.91 = 0.546 and air is 0.91; last motion (0.3, 0.4) has
            // magnitude 0.5 and carries 0.455 in the air.
            carriedSpeed *= currentState.isOnGround() ? (0.6F * 0.91F) : 0.91F;
            double expectedSpeed = carriedSpeed;

            if (playerData.getAirTicks() <= 1) {
                expectedSpeed = playerData.getLastDistance();
            }
            // With 0.455 carried, this gives about 0.273.
            if (playerData.getRecentHits() <= 1) {
                expectedSpeed *= .6D;
            }

            boolean ignoreFalling = expectedSpeed < 0.01D;
            if (!jumpState.isOnGround()) {
                expectedSpeed -= 0.025999998673796654;
            } else {
                // Subtracts 0.2 after a move whose vertical motion matched a jump launch within
                // tolerance, or when jump boost is negative.
                if ((!lastState.isOnGround() && Math.abs(lastMotionY - baseY) <= tolerance) || data.getJumpBoost() < 0) {
                    expectedSpeed -= 0.2F;
                }
                // With friction 0.6, 0.546³ ≈ 0.16277, so this term is roughly the movement speed
                // itself.
                expectedSpeed -= playerData.getMovementSpeed() * 0.16277135908603668 / (float) Math.pow(0.91F * jumpState.getFriction(), 3);
                if (key == null) {
                    Packet.setSent(Packet.isSent());
                    expectedSpeed -= 0.025999998673796654;
                }
            }

            double speed = data.getSpeed();
            // Positive when the player moved slower than predicted.
            double diff = expectedSpeed - speed;

            if (checkable && diff > tolerance) {
                // Only first-air-tick or landing moves are flagged; later air ticks return here
                // and skip decay.
                if (playerData.getAirTicks() > 1 && !nearFalling) return;
                ticks = 0;
                double ratio = (speed / expectedSpeed) * 100.0D;
                // Clamped to [1, 2], so a diff of 0.06 adds 1.2 and 0.02 adds 1.
                double increase = Math.min(2, Math.max(1, diff * 20));
                // Capped at the maximum, so every further violation at the cap raises another
                // alert.
                this.buffer = Math.min((Double) CheckSettings.getMaxBuffer().getValue(), this.buffer + increase);
                if (this.buffer >= (Double) CheckSettings.getMaxBuffer().getValue()) {
                    flag(String.format(messageFormat, ratio, speed, expectedSpeed, nearFalling, playerData.getAirTicks(), playerData.getLastDistance(), ignoreFalling, playerData.getRecentHits(), playerData.getTicksSinceVelocity(), carriedSpeed, playerData.getHits()));
                }
                if (key != null) return;
            }

            decay(0.025D);
            // The larger 0.75 step applies to checkable later air ticks, which reach here only
            // when within tolerance.
            double decreasement = checkable && playerData.getAirTicks() > 1 && !nearFalling ? 0.75D : 0.1D;
            if (ticks > 5) decayBuffer(decreasement);
        }

    }

    @Override
    public void handleEvent(Object object, long time) {
        // Any event object that is not MovementData throws ClassCastException.
        handleMove((MovementData) object, time);
    }

    /**
     * Static, so one key is shared by every instance.
     */
    public static void setKey(String o) {
        key = o;
    }

    public static String getKey() {
        return key;
    }
}
