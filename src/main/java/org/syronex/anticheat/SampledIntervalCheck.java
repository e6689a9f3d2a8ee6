/*
 * Abstract base that counts movement packets between successive PositionPacket events. When both
 * the previous interval and the current one are under 10, it records the current interval and its
 * difference from the previous one. After sampleSize pairs it passes both lists to onSamples and
 * then clears them. Events are ignored while the player is digging, within 6 ticks of digging,
 * after a block change until the next movement packet, and, if enabled, while ping is above 600.
 */
package org.syronex.anticheat;

import java.util.ArrayList;
import java.util.List;

public abstract class SampledIntervalCheck extends Check {
    private int ticksSinceLast;
    /**
     * Set by a RELEASE_USE_ITEM dig packet; the next sampled event drops its interval, sets the
     * count back to zero and keeps the old lastInterval.
     */
    private boolean releasedItem;
    /**
     * Set by a block change and cleared by the next movement packet; PositionPacket events are
     * ignored in between.
     */
    private boolean recentlyInteracted;
    /**
     * When true, an interval of zero is neither sampled nor stored as lastInterval, so the count
     * keeps running.
     */
    private boolean skipFirstZero = true;
    private boolean ignoreLagged = false;
    private final List times;
    private final List deltas;
    private final int sampleSize;
    public boolean exempt = false;
    /**
     * Null until the first accepted event, so the first interval is never sampled.
     */
    private Integer lastInterval;

    public SampledIntervalCheck(PlayerData playerData, int sampleSize) {
        super(playerData);
        Packet[] cachedPackets = SampleCollectorCheck.getPacketCache();
        this.sampleSize = sampleSize;
        this.times = new ArrayList(sampleSize);
        this.deltas = new ArrayList(sampleSize);
        if (cachedPackets == null) {
            Packet.setGuarded(Packet.isGuarded());
        }
    }

    public SampledIntervalCheck(PlayerData playerData, int sampleSize, boolean skipFirstZero) {
        this(playerData, sampleSize);
        this.skipFirstZero = skipFirstZero;
    }

    public SampledIntervalCheck(PlayerData playerData, int sampleSize, boolean skipFirstZero, boolean ignoreLagged) {
        this(playerData, sampleSize, skipFirstZero);
        this.ignoreLagged = ignoreLagged;
    }

    @Override
    public void handlePacket(Packet packetData, long millis) {
        Packet[] cachedPackets = SampleCollectorCheck.getPacketCache();
        if (packetData instanceof PositionPacket) {
            // Returning here leaves both counters alone, so the interval keeps growing across the
            // skipped event.
            if (playerData.isDigging() || playerData.getTicksSinceDigging() <= 6 || recentlyInteracted) {
                return;
            }
            if (ignoreLagged && playerData.getPing() > 600) {
                return;
            }
            // Example: a lastInterval of 3 and a current count of 2 record a delta of -1 and a
            // time of 2. A gap of 12 is not sampled, but it becomes lastInterval, so the next
            // event is not sampled either.
            if (lastInterval != null && lastInterval < 10 && ticksSinceLast < 10) {
                if (releasedItem) {
                    ticksSinceLast = 0;
                    releasedItem = false;
                    return;
                }
                if (ticksSinceLast == 0 && skipFirstZero) {
                    return;
                }
                deltas.add(ticksSinceLast - lastInterval);
                times.add(ticksSinceLast);
                if (deltas.size() == sampleSize) {
                    // The lists are cleared right after this call, so a subclass must copy
                    // anything it wants to keep.
                    onSamples(deltas, times);
                    deltas.clear();
                    times.clear();
                }
            }
            lastInterval = ticksSinceLast;
            ticksSinceLast = 0;
            if (cachedPackets != null) {
                return;
            }
        }
        if (packetData instanceof PlayerPositionBase) {
            ticksSinceLast++;
            recentlyInteracted = false;
            if (cachedPackets != null) {
                return;
            }
        }
        if (packetData instanceof PlayerDigPacket && ((PlayerDigPacket) packetData).getDigStatus() == ActionKind.RELEASE_USE_ITEM) {
            releasedItem = true;
            if (cachedPackets != null) {
                return;
            }
        }
        if (packetData instanceof BlockChangePacket) {
            recentlyInteracted = true;
        }
    }

    /**
     * The deltas and times have the same length and line up by index; there are sampleSize entries
     * of each.
     */
    public abstract void onSamples(List deltas, List times);

    @Override
    public boolean isSupported() {
        if (this.playerData == null) {
            return true;
        } else {
            // With no player data this reports support; otherwise the protocol version must be 47
            // or lower.
            return playerData.getProtocolVersion() <= 47;
        }
    }

    @Override
    public void handleEvent(Object object, long millis) {
        handlePacket((Packet) object, millis);
    }

}
