/*
 * Receives the client's ARM_ANIMATION packet, casts it to PositionPacket and hands it to the
 * player's state tracker under dispatch code 1.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class ArmAnimationListener extends PacketListener {
    public ArmAnimationListener() {
        super(new PacketType[]{PacketType.Play.Client.ARM_ANIMATION});
    }

    /**
     * The time argument is not passed on to the tracker.
     */
    public void handleArmAnimation(final PlayerData playerData, final PositionPacket packet, final long time) {
        playerData.getStateTracker().dispatch(1, packet);
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleArmAnimation(playerData, (PositionPacket) packet, time);
    }
}
