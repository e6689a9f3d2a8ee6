/*
 * Counts digs mapped to case 2 that follow a case 1 dig with no PositionPacket in between, and
 * flags with the running count once it passes 20. sawStart is the state they share: case 1 sets
 * it, a PositionPacket clears it, and a case 2 dig without it resets violations and applies decay.
 */
package org.syronex.anticheat;

public class DigSpamCheck
extends Check {
    private boolean sawStart;

    public DigSpamCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        // Only whether this guard is null matters, and it decides where the breaks and returns
        // below lead.
        int[] guard = ClickVarianceCheck.getGuard();
        if (packet instanceof PlayerDigPacket) {
            checkDig: {
                switch (BlockDigActionMap.ordinalMap[((PlayerDigPacket)packet).getDigStatus().ordinal()]) {
                    case 1: {
                        this.sawStart = true;
                        // With a non-null guard, case 1 goes on to the counting below, so the
                        // starting dig is counted too; with a null guard it leaves the labelled
                        // block.
                        if (guard != null) {
                            break;
                        }
                        break checkDig;
                    }
                    case 2: {
                        break;
                    }
                    default: {
                        break checkDig;
                    }
                }
                if (this.sawStart) {
                    // Because of the pre-increment, the 21st counted dig is the first to flag, and
                    // every later one flags again unless a non-null guard resets the count.
                    if (++this.violations > 20.0) {
                        this.flag("" + this.violations);
                        if (guard != null) {
                            this.violations = 0.0;
                            this.decay(0.01);
                        }
                    }
                } else {
                    this.violations = 0.0;
                    this.decay(0.01);
                }
            }
            // With a null guard, dig packets return here and never reach the PositionPacket test.
            if (guard == null) {
                return;
            }
        }
        if (packet instanceof PositionPacket) {
            this.sawStart = false;
        }
    }

    @Override
    public void handleEvent(Object object, long timestamp) {
        this.handlePacket((Packet)object, timestamp);
    }
}
