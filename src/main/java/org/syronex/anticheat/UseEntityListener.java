/*
 * Dispatches incoming use-entity packets under code 0 to the player's state tracker and calls
 * attack for the ATTACK action. It also holds a static counter that TransactionListener reads
 * through getBaseValue and rewrites.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.PacketType;

public class UseEntityListener extends PacketListener {
    private static int counter;

    public UseEntityListener() {
        super(new PacketType[]{PacketType.Play.Client.USE_ENTITY});
    }

    public void handleUseEntity(final PlayerData playerData, final UseEntityPacket useEntityPacket, final long time) {
        playerData.getStateTracker().dispatch(0, useEntityPacket);
        if (useEntityPacket.getAction() == ActionType.ATTACK) {
            playerData.attack();
        }
    }

    @Override
    public void handlePacket(final PlayerData playerData, final Packet packet, final long time) {
        this.handleUseEntity(playerData, (UseEntityPacket) packet, time);
    }

    public static void setCounter(final int counter) {
        UseEntityListener.counter = counter;
    }

    public static int getCounter() {
        return UseEntityListener.counter;
    }

    static {
        // The counter starts at 0, so the base value here is 117 and class initialisation always
        // leaves the counter at 58.
        if (getBaseValue() != 0) {
            setCounter(58);
        }
    }

    public static int getBaseValue() {
        // Only a zero counter yields 117; any other value, negatives included, yields 0.
        return (getCounter() == 0) ? 117 : 0;
    }
}
