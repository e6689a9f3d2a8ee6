/*
 * Listens for outgoing UPDATE_ATTRIBUTES packets and passes each one, as AttributesData, to the
 * player's server state tracker. A static state value, set to 78 during class loading when still
 * zero, is checked by computeDefault when a listener is built to decide whether Packet.configure
 * runs.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

/**
 * Handler for UPDATE_ATTRIBUTES packet
 */
public class AttributesPacket extends PacketListener {
    private static int state;
    static {
        if (getState() == 0) {
            setState(78);
        }
    }
    public AttributesPacket() {
        super(new PacketType[]{PacketType.Play.Server.UPDATE_ATTRIBUTES});
        int e = computeDefault();
        this.setOutgoing(true);
        // Reached only when state was reset to 0 before construction, since computeDefault returns
        // 102 only then.
        if (e != 0) {
            Packet.configure(Packet.isLegacy());
        }
    }

    /**
     * Forwards the wrapped packet to the player's server state tracker.
     */
    public void handleAttributes(final PlayerData data, final AttributesData packet, long now) {
        data.getServerState().dispatch(5, packet);
    }

    @Override
    public void handlePacket(final PlayerData data, final Packet packet, long now) {
        // A packet of any other type throws ClassCastException here.
        this.handleAttributes(data, (AttributesData) packet, now);
    }

    public static void setState(int value) {
        state = value;
    }

    public static int getState() {
        return state;
    }

    public static int computeDefault() {
        if (getState() == 0) {
            return 102;
        }
        return 0;
    }
}
