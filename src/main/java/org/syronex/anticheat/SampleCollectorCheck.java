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
    private boolean allowZero = true;
    private boolean limitHighPing = false;
    private int swings;
    private boolean recentlyInteracted, releasedItem;
    public boolean evaluating = false;
    private static Packet[] packetCache;
    public SampleCollectorCheck(PlayerData player, int sampleSize) {
        super(player);
        this.sampleSize = sampleSize;
        Packet[] datas = getPacketCache();
        samples = new ArrayList(sampleSize);

        if (!Packet.isEnabled()) setPacketCache(new Packet[1]);

    }

    public SampleCollectorCheck(PlayerData player, int sampleSize, boolean allowZero) {
        this(player, sampleSize);
        this.allowZero = allowZero;
    }

    public SampleCollectorCheck(PlayerData player, int sampleSize, boolean allowZero, boolean highPingDisable) {
        this(player, sampleSize, allowZero);
        this.limitHighPing = highPingDisable;
    }

    @Override
    public void handlePacket(Packet packet, long now) {
        Packet[] datas= getPacketCache();
        if (packet instanceof PositionPacket) {
            if (playerData.isDigging() || playerData.getTicksSinceDigging() <= 6 || recentlyInteracted) {
                return;
            }
            if (limitHighPing && playerData.getPing() > 600) {
                return;
            }
            if (swings < 10) {
                if (releasedItem) {
                    swings = 0;
                    releasedItem = false;
                    return;
                }
                if (swings == 0 && allowZero) {
                    return;
                } else {
                    samples.add(swings);
                    if (samples.size() == sampleSize) {
                        evaluateSamples(samples);
                        samples.clear();
                    }
                }
            }
            swings = 0;
            if (datas != null) return;
        }
        if (packet instanceof PlayerPositionBase) {
            ++swings;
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
