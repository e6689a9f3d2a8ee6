/*
 * Looks for sprint starts that come with no position ticks since the last sprint stop. Each
 * START_SPRINTING within 20 ticks of a use, with under 10 position ticks since the last stop and
 * no item release since the last position packet, records that tick count. Every 50 records are
 * averaged and then cleared. An average of 0.0 adds 1.2 to score and flags once score reaches 2.4,
 * and any other average decays score by 1.75.
 */
package org.syronex.anticheat;

import java.util.ArrayList;
import java.util.List;

public class SprintCheck extends Check {
    /**
     * Raw list of tick counts, cleared after every fiftieth entry.
     */
    private final List sprintHistory = new ArrayList();
    /**
     * Reset only by STOP_SPRINTING, not by a new sprint start.
     */
    private int flyingTicks;
    private boolean releasedItem;

    public SprintCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet object, long timestamp) {
        int[] cachedInts = PacketUtils.getFlags();
        checks: {
            if (object instanceof PlayerActionPacket) {
                EntityAction entityAction = ((PlayerActionPacket)object).getAction();
                if (entityAction == EntityAction.START_SPRINTING) {
                    if (playerData.getTicksSinceUse() < 20 && this.flyingTicks < 10 && !this.releasedItem) {
                        this.sprintHistory.add(this.flyingTicks);
                        if (this.sprintHistory.size() == 50) {
                            // Entries run from 0 to 9, so the average is 0.0 only when all 50 are
                            // zero.
                            if (this.computeAverage(this.sprintHistory) == 0.0) {
                                if ((this.score += 1.2) >= 2.4) {
                                    this.flag("");
                                    if (cachedInts != null) {
                                        this.decay(1.75);
                                    }
                                }
                            } else {
                                this.decay(1.75);
                            }
                            this.sprintHistory.clear();
                        }
                    }
                }
                if (entityAction == EntityAction.STOP_SPRINTING) {
                    this.flyingTicks = 0;
                }
                if (cachedInts == null) {
                    break checks;
                }
            }
            if (object instanceof PlayerPositionBase) {
                ++this.flyingTicks;
                // Each position packet clears the flag, so only a release since the last position
                // packet blocks recording.
                releasedItem = false;
                if (cachedInts == null) {
                    break checks;
                }
            }
            if (object instanceof PlayerDigPacket && ((PlayerDigPacket)object).getDigStatus() == ActionKind.RELEASE_USE_ITEM) {
                this.releasedItem = true;
            }
        }
        // The new array takes effect on the next packet, because this call read the old one at the
        // top.
        if (Packet.shouldReset()) {
            PacketUtils.setFlags(new int[4]);
        }
    }

    @Override
    public void handleEvent(Object object, long timestamp) {
        this.handlePacket((Packet)object, timestamp);
    }

    @Override
    public boolean isSupported() {
        if (this.playerData == null) {
            return true;
        }
        return this.playerData.getProtocolVersion() <= 47;
    }
}
