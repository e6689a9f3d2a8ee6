/*
 * Counts PlayerPositionBase packets between dig packets and adds a violation when a dig mapped to
 * case 1 arrives after at most one such packet. The flag fires at the third violation. A dig
 * mapped to case 2 resets the count. The static state and probe pair supply the guard read at the
 * start of each packet, and while state is 0, probe returns 27.
 */
package org.syronex.anticheat;

public class BreakSpeedCheck
extends Check {
    private int flyingCount;
    private static int state;

    static {
        // At class initialisation state still holds its default 0, so probe returns 27 and
        // setState is skipped here; any later change must come from setState.
        if (BreakSpeedCheck.probe() == 0) {
            BreakSpeedCheck.setState(55);
        }
    }

    public BreakSpeedCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        int guard = BreakSpeedCheck.probe();
        if (packet instanceof PlayerDigPacket) {
            PlayerDigPacket playerDigPacket = (PlayerDigPacket) packet;
            // The switch map turns the dig status ordinal into the case numbers below, and
            // statuses that map to anything else are left alone.
            switch (BlockDigSwitchMap.switchMap[playerDigPacket.getDigStatus().ordinal()]) {
                case 1: {
                    // A count of 0 or 1 means at most one movement packet came before this dig.
                    // For example, with violations at 2, this dig raises it to 3 and flags.
                    if (this.flyingCount <= 1) {
                        if (!(++this.violations >= 3.0)) {
                            break;
                        }
                        this.flag("");
                        // With a nonzero guard, the break leads to the return below, so violations
                        // keeps its value and flyingCount is not reset.
                        if (guard != 0) {
                            break;
                        }
                        Packet.setLegacy(Packet.isLegacy());
                    }
                    // This is reached when flyingCount is above 1, or after a flag when the guard
                    // is zero: the count restarts from 0 and decay(0.025) is applied.
                    this.violations = 0.0;
                    this.decay(0.025);
                    if (guard == 0) {
                        this.flyingCount = 0;
                    }
                    break;
                }
                case 2: {
                    this.flyingCount = 0;
                    break;
                }
                default: {
                    break;
                }
            }
            // A nonzero guard returns here, so a dig packet is never also checked as a
            // PlayerPositionBase.
            if (guard != 0) {
                return;
            }
        }
        if (packet instanceof PlayerPositionBase) {
            ++this.flyingCount;
        }
    }

    @Override
    public void handleEvent(Object object, long timestamp) {
        this.handlePacket((Packet) object, timestamp);
    }

    public static void setState(int n) {
        BreakSpeedCheck.state = n;
    }

    public static int getState() {
        return BreakSpeedCheck.state;
    }

    public static int probe() {
        if (BreakSpeedCheck.getState() == 0) {
            return 27;
        }
        return 0;
    }
}
