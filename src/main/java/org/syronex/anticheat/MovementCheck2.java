package org.syronex.anticheat;

/**
 * Movement check variant 2
 */
public class MovementCheck2 extends MovementCheck {
    private int ticks;
    private static String key;
    private static final String messageFormat;

    static {
        if (getKey() == null) setKey("");
        // decodes the alert message format
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (114 ^ ((i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 35 : 31 : 68 : 65 : 43 : 25 : 51))));
            i++;
        } while (i < chars.length);
        messageFormat = new String(chars).intern();
    }

    public MovementCheck2(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handleMove(MovementData data, long time) {
        String keyKey = getKey();
        ticks++;
        boolean checkable = Messages.getTicksSinceTeleport() > 5
                && !Messages.hasRecentFlag(3)
                && !Messages.isFlying()
                && !Messages.isGliding()
                && Messages.getTicksSinceVelocity() > 10
                && Messages.getTicksSinceVehicle() > 10
                && Messages.getTicksSinceClimb() > 10
                && Messages.getTicksSinceLiquid() > 10
                && Messages.getTicksSinceBlockPlace() > 5
                && Messages.getTicksSinceWeb() > 10
                && !Messages.getBlockInfo().isNearSlime()
                && !(Messages.getGroundTracker().getLastDistance() <= 0.05D)
                && Messages.getTicksSinceJoin() > 20
                && state.getHits() <= 1;
        boolean nearFalling = (Messages.getGroundTracker().getAirTicks() >= 2 && Messages.getGroundTracker().getAirTicks() <= 4 && !Messages.getGroundTracker().isOffGround());
        if (Messages.getGroundTracker().isOffGround() || nearFalling) {
            MotionState lastState = data.getGroundState();
            MotionState jumpState = data.getJumpState();
            MotionState currentState = data.getFutureState();
            double baseY = (double) 0.42F + 0.1F * data.getSpeedBonus();
            double tolerance = (Double) CheckSettings.getTolerance().getValue();
            if (Messages.getTicksSinceDamage() <= 3) {
                tolerance += 0.03;
            }

            double lastMotionY = data.getLastY();
            double movementFriction = calculate(new double[]{ data.getX(), data.getZ() });
            movementFriction *= currentState.isOnGround() ? (0.6F * 0.91F) : 0.91F;
            double expectedDeltaY = movementFriction;

            if (Messages.getGroundTracker().getAirTicks() <= 1) {
                expectedDeltaY = Messages.getGroundTracker().getLastDistance();
            }
            if (state.getRecentHits() <= 1) {
                expectedDeltaY *= .6D;
            }

            boolean ignoreFalling = expectedDeltaY < 0.01D;
            if (!jumpState.isOnGround()) {
                expectedDeltaY -= 0.025999998673796654;
            } else {
                if ((!lastState.isOnGround() && Math.abs(lastMotionY - baseY) <= tolerance) || data.getSpeedBonus() < 0) {
                    expectedDeltaY -= 0.2F;
                }
                expectedDeltaY -= BypassSettings.getMultiplier() * 0.16277135908603668 / (float) Math.pow(0.91F * jumpState.getFriction(), 3);
                if (keyKey == null) {
                    Packet.send(Packet.create());
                    expectedDeltaY -= 0.025999998673796654;
                }
            }

            double currentY = data.getActualDelta();
            double diff = expectedDeltaY - currentY;

            if (checkable && diff > tolerance) {
                if (Messages.getGroundTracker().getAirTicks() > 1 && !nearFalling) return;
                ticks = 0;
                double ratio = (currentY / expectedDeltaY) * 100.0D;
                double increase = Math.min(2, Math.max(1, diff * 20));
                this.buffer = Math.min(((Double) CheckSettings.getMaxBuffer().getValue()).doubleValue(), this.buffer + increase);
                if (this.buffer >= (Double) CheckSettings.getMaxBuffer().getValue()) {
                    sendAlert(String.format(messageFormat, ratio, currentY, expectedDeltaY, nearFalling, Messages.getGroundTracker().getAirTicks(), Messages.getGroundTracker().getLastDistance(), ignoreFalling, state.getRecentHits(), Messages.getTicksSinceDamage(), movementFriction, state.getHits()));
                }
                if (keyKey != null) return;
            }

            penalize(0.025D);
            double decreasement = checkable && Messages.getGroundTracker().getAirTicks() > 1 && !nearFalling ? 0.75D : 0.1D;
            if (ticks > 5) decreaseBuffer(decreasement);
        }

    }

    @Override
    public void checkObject(Object object, long time) {
        handleMove((MovementData) object, time);
    }

    public static void setKey(String o) {
        key = o;
    }

    public static String getKey() {
        return key;
    }
}
