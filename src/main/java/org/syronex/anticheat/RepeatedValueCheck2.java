/*
 * Flags each IntegerValuePacket whose value equals the one before it, with the value as the alert,
 * unless BypassSettings reports a bypass. A different value decays score by 0.05. Support depends
 * on the disabled setting.
 */
package org.syronex.anticheat;

public class RepeatedValueCheck2 extends Check {
    /**
     * Starting at -1, the first packet can match only if its value is -1.
     */
    private int lastValue = -1;

    public RepeatedValueCheck2(PlayerData data) {
        super(data);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        Packet[] cachedPackets = BlockPlaceCheck2.getCachedPackets();
        if (packet instanceof IntegerValuePacket) {
            int value = ((IntegerValuePacket) packet).getValue();
            if (value == this.lastValue && !BypassSettings.isBypassed()) {
                this.flag(Integer.toString(value));
                if (cachedPackets == null) {
                    this.decay(0.05);
                }
            } else {
                this.decay(0.05);
            }
            // Updated even during a bypass, so a repeat is judged against the latest value.
            this.lastValue = value;
        }
    }

    @Override
    public void handleEvent(Object packet, long timestamp) {
        this.handlePacket((Packet) packet, timestamp);
    }

    @Override
    public boolean isSupported() {
        if (this.playerData == null) {
            return true;
        }
        return !(Boolean) CheckSettings.disabled().getValue();
    }
}
