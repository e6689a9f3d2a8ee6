/*
 * Watches outgoing entity velocity and explosion packets. A VelocityPacketReader goes under number
 * 7 and any other packet under 8, which matches ServerStateTracker's handler order.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class VelocityListener extends PacketListener {
    public VelocityListener() {
        super(new PacketType[]{PacketType.Play.Server.ENTITY_VELOCITY, PacketType.Play.Server.EXPLOSION});
        this.setOutgoing(true);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        playerData.getServerState().dispatch(packet instanceof VelocityPacketReader ? 7 : 8, packet);
    }
}
