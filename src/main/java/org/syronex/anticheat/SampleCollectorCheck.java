/*
 * Counts PlayerPositionBase packets between PositionPacket arrivals and batches those gaps for
 * subclasses. Each PlayerPositionBase packet increments ticksSinceSwing. A PositionPacket records
 * the counter if it is under 10 and resets it. When the list reaches sampleSize, evaluateSamples
 * receives the list and it is then cleared. Digging, recent block changes, item release and high
 * ping (when enabled) suppress or discard gaps. Supported only for protocol version 47 or lower.
 */
package org.syronex.anticheat;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class that uses a list of samples to check a player's clicks.
 *
 * @see Check
 */
public abstract class SampleCollectorCheck extends Check {

    private final List samples;
    private final int sampleSize;
    /**
     * When true, gaps of 0 are dropped instead of sampled.
     */
    private boolean skipZero = true;
    /**
     * When true, PositionPackets are ignored while ping is above 600.
     */
    private boolean limitHighPing = false;
    private int ticksSinceSwing;
    private boolean recentlyInteracted, releasedItem;
    public boolean evaluating = false;
    private static Packet[] packetCache;
    public SampleCollectorCheck(PlayerData player, int sampleSize) {
        super(player);
        this.sampleSize = sampleSize;
        // The argument only sets the initial capacity; the list is bounded by the size check in
        // handlePacket.
        samples = new ArrayList(sampleSize);

        if (!Packet.isEnabled()) setPacketCache(new Packet[1]);

    }

    public SampleCollectorCheck(PlayerData player, int sampleSize, boolean skipZero) {
        this(player, sampleSize);
        this.skipZero = skipZero;
    }

    public SampleCollectorCheck(PlayerData player, int sampleSize, boolean skipZero, boolean limitHighPing) {
        this(player, sampleSize, skipZero);
        this.limitHighPing = limitHighPing;
    }

    @Override
    public void handlePacket(Packet packet, long now) {
        Packet[] datas= getPacketCache();
        if (packet instanceof PositionPacket) {
            // These early returns skip the reset at the end of the branch, so skipped ticks carry
            // into the next gap. Example: ticks 4 and then 7 become one gap of 11, which is too
            // large to record.
            if (playerData.isDigging() || playerData.getTicksSinceDigging() <= 6 || recentlyInteracted) {
                return;
            }
            if (limitHighPing && playerData.getPing() > 600) {
                return;
            }
            // Gaps of 10 or more are not recorded, but the counter is still reset below.
            if (ticksSinceSwing < 10) {
                // The gap right after an item release is discarded and the counter restarts.
                if (releasedItem) {
                    ticksSinceSwing = 0;
                    releasedItem = false;
                    return;
                }
                if (ticksSinceSwing == 0 && skipZero) {
                    return;
                } else {
                    samples.add(ticksSinceSwing);
                    // Equality is enough because the list is cleared after each evaluation.
                    // Subclasses get the live list and must not keep it, since it is emptied
                    // straight away.
                    if (samples.size() == sampleSize) {
                        evaluateSamples(samples);
                        samples.clear();
                    }
                }
            }
            ticksSinceSwing = 0;
            if (datas != null) return;
        }
        if (packet instanceof PlayerPositionBase) {
            ++ticksSinceSwing;
            // A block change only blocks sampling until the next position packet.
            recentlyInteracted = false;
            if (datas != null) return;
        }
        if (packet instanceof PlayerDigPacket
                && ((PlayerDigPacket) packet).getDigStatus() == ActionKind.RELEASE_USE_ITEM) {
            releasedItem = true;
            if (datas != null) return;
        }
        if (packet instanceof BlockChangePacket) {
            recentlyInteracted = true;
        }
    }


    public abstract void evaluateSamples(List samples);

    @Override
    public boolean isSupported() {
        // A null player counts as supported.
        if (playerData == null) {
            return true;
        } else return playerData.getProtocolVersion() <= 47;
    }

    @Override
    public void handleEvent(Object value, long now) {
        handlePacket((Packet) value, now);
    }

    public static void setPacketCache(Packet[] packetCache) {
        SampleCollectorCheck.packetCache = packetCache;
    }

    public static Packet[] getPacketCache() {
        return packetCache;
    }

    static {
        if (getPacketCache() == null) {
            setPacketCache(new Packet[1]);
        }
    }
}
