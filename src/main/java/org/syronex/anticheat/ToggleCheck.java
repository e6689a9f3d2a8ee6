/*
 * Base for checks that flag a start packet arriving when no end packet has been seen since the
 * last position packet. An endPredicate match arms the check, each PlayerPositionBase packet
 * disarms it, and a startPredicate match while disarmed raises a flag. Supported only on a v1_8_R3
 * server for clients at protocol 5 or 47.
 */
package org.syronex.anticheat;

import java.util.function.Predicate;

public abstract class ToggleCheck extends Check {
    /**
     * Set by an end packet and cleared by the next PlayerPositionBase packet.
     */
    private boolean armed;
    private final Predicate startPredicate;
    private final Predicate endPredicate;

    public ToggleCheck(PlayerData player, Predicate startPredicate, Predicate endPredicate) {
        super(player);
        int[] datas = PairedActionCheck.getState();
        this.startPredicate = startPredicate;
        this.endPredicate = endPredicate;

        // Violation threshold for the inherited violation level.
        violationThreshold = 3;
        if (datas != null) Packet.setEnabled(Packet.isActive());
    }


    @Override
    public void handlePacket(Packet packet, long now) {
        int[] datas = PairedActionCheck.getState();
        if (startPredicate.test(packet)) {
            // A start packet while armed is accepted silently and does not disarm the check.
            if (armed) {
                return;
            } else {
                flag("");
                if (datas == null) return;
            }
        }

        if (endPredicate.test(packet)) {
            armed = true;
            if (datas == null) return;
        }
        if (packet instanceof PlayerPositionBase) {
            armed = false;
        }
    }

    @Override
    public boolean isSupported() {
        if (playerData == null) {
            return true;
        } else {
            // A null player counts as supported. Otherwise both the server version and the client
            // protocol must match.
            int protocol = playerData.getProtocolVersion();
            return ServerVersion.matches(NmsVersion.v1_8_R3)
                    && (protocol == 5 || protocol == 47);
        }
    }

    @Override
    public void handleEvent(Object value, long now) {
        handlePacket((Packet) value, now);
    }
}
