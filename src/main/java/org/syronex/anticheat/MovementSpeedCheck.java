/*
 * Counts position ticks where the player turns sharply while moving just after a use, and flags
 * after fifty. UseEntityPacket records the gap since the previous use in previousTicks and
 * restarts ticksSinceAction. PositionPacket raises airborne, and UseEntityPacket or
 * BlockChangePacket lower it. While airborne is raised, or the player is pending, the next
 * PlayerPositionBase packet resets score instead of scoring. The check is supported only for
 * protocol 47 or lower.
 */
package org.syronex.anticheat;

public class MovementSpeedCheck extends Check {
    /**
     * While true, the next position-base packet clears it and resets score.
     */
    private boolean airborne;
    private int ticksSinceAction;
    /**
     * Position ticks between the last two UseEntityPackets.
     */
    private int previousTicks;
    /**
     * Static array shared with EntityInteractCheck; its null check decides whether each branch
     * returns early.
     */
    private static int[] cachedInts;

    static {
        if (getCachedInts() == null) {
            setCachedInts(new int[2]);
        }
    }

    public MovementSpeedCheck(PlayerData data) {
        super(data);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        int[] cachedInts = MovementSpeedCheck.getCachedInts();
        if (packet instanceof UseEntityPacket) {
            this.previousTicks = this.ticksSinceAction;
            this.ticksSinceAction = 0;
            this.airborne = false;
            if (cachedInts != null) return;
        }
        if (packet instanceof BlockChangePacket) {
            this.airborne = false;
            if (cachedInts != null) return;
        }
        if (packet instanceof PositionPacket) {
            // Two PositionPackets with no use or block change between them reset score.
            if (this.airborne) {
                this.score = 0.0;
                this.decay(0.01);
            }
            this.airborne = true;
            if (cachedInts != null) return;
        }
        if (packet instanceof PlayerPositionBase) {
            evaluation: {
                if (this.airborne || playerData.isPending()) {
                    this.airborne = false;
                    this.score = 0.0;
                    this.decay(0.01);
                    if (cachedInts != null) {
                        break evaluation;
                    }
                }
                // Scoring needs a use within the last tick.
                if (playerData.getTicksSinceUse() <= 1) {
                    MotionState to = playerData.getTo();
                    MotionState from = playerData.getFrom();
                    float dYaw = this.angleDistance(to.getYaw(), from.getYaw());
                    float dPitch = this.angleDistance(to.getPitch(), from.getPitch());
                    // Only x and z enter this, so vertical motion does not count.
                    double distance = this.magnitude(new double[]{
                        to.getX() - from.getX(),
                        to.getZ() - from.getZ()
                    });
                    boolean actionBeforeMove = playerData.getRecentDistance().getTicks() <= 50 && playerData.getRecentDistance().getValue() >= 0.2;
                    // Example: a previous gap of 3 ticks, a recent distance of 0.25 recorded 10
                    // ticks ago, a 0.15 horizontal move and a 5 degree yaw change add one.
                    if (this.previousTicks <= 5 && actionBeforeMove && distance >= 0.1 && (dPitch >= 2.75 || dYaw >= 4.5)) {
                        // After the fiftieth counted tick the check flags and score restarts at
                        // zero.
                        if ((this.score += 1.0) >= 50.0) {
                            this.flag("");
                            this.score = 0.0;
                        }
                    }
                }
            }
            // Advances on every position-base packet that reaches here, including ones that reset
            // score.
            ++this.ticksSinceAction;
        }
    }

    @Override
    public void handleEvent(Object packet, long timestamp) {
        this.handlePacket((Packet) packet, timestamp);
    }

    @Override
    public boolean isSupported() {
        return this.playerData == null || this.playerData.getProtocolVersion() <= 47;
    }

    public static void setCachedInts(int[] cachedInts) {
        MovementSpeedCheck.cachedInts = cachedInts;
    }

    public static int[] getCachedInts() {
        return cachedInts;
    }
}
