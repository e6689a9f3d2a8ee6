/*
 * Flags a player once more than ten position packets have reported a pitch beyond 90 degrees up or
 * down.
 */
package org.syronex.anticheat;

public class ThresholdCheck extends Check {
    public ThresholdCheck(PlayerData data) {
        super(data);
    }
    
    @Override
    public void handleEvent(final Object object, final long now) {
        handlePacket((Packet) object, now);
    }
    
    @Override
    public void handlePacket(Packet packet, long now) {
        if (!(packet instanceof PlayerPositionBase)) return;
        final PlayerPositionBase position = (PlayerPositionBase) packet;
        if (abs(position.getPitch()) > 90.0F) {
            // Each out-of-range packet raises the buffer by one, so packets one to ten return
            // silently and the eleventh and later each flag.
            if (++buffer <= 10) return;
            flag("");
        }
    }
}
