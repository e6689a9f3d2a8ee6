/*
 * Keeps the server's view of the player's own state by registering one handler per outgoing packet
 * class with the base registry. The listeners send numbers that match the registration order
 * counted from 0. Flight flags and potion effects are stored here for checks to read.
 * Transactions, teleports, game-state changes and velocities go straight to PlayerData.
 */
package org.syronex.anticheat;

import java.util.HashMap;
import java.util.Map;

/**
 * What the server tells the player about himself: abilities, potion effects, movement speed and game state.
 */
public class ServerStateTracker extends AbstractEventRegistry {
    private boolean flying;
    private boolean allowFlight;
    /**
     * Maps effect id to amplifier. Only effects aimed at the player's own entity are stored, and a
     * second packet for the same effect replaces the amplifier.
     */
    private final Map<Integer, Integer> effects = new HashMap<>();
    private static final double WALK_SPEED = 0.1D;

    public ServerStateTracker(PlayerData data) {
        super(data);
        // The order of these calls has to stay in step with the numbers the listeners pass: 2
        // teleport, 4 effect removal, 7 velocity, 8 explosion. Inserting or moving a call here
        // shifts those numbers.
        register(event -> data.confirm((TransactionPacket) event), TransactionPacket.class);
        register(event -> {
            PlayerFlagsPacket packet = (PlayerFlagsPacket) event;
            this.flying = packet.isFlying();
            this.allowFlight = packet.isAllowFlight();
        }, PlayerFlagsPacket.class);
        register(event -> data.teleport(), PlayerPositionServerPacket.class);
        register(event -> {
            EntityLookPacket packet = (EntityLookPacket) event;
            if (packet.getEntityId() == data.getPlayer().getEntityId()) {
                // The int casts make each key an Integer, so it matches the int ids that hasEffect
                // and the removal handler look up.
                this.effects.put((int) packet.getEffectId(), (int) packet.getAmplifier());
                data.speedChanged();
            }
        }, EntityLookPacket.class);
        register(event -> {
            RemoveEntityEffectPacket packet = (RemoveEntityEffectPacket) event;
            if (packet.getEntityId() == data.getPlayer().getEntityId()) {
                this.effects.remove(packet.getEffectId());
                data.speedChanged();
            }
        }, RemoveEntityEffectPacket.class);
        // the attributes carry no state a check reads: the walk speed stays the default
        register(event -> {
        }, AttributesData.class);
        register(event -> data.gameStateChanged(), GameStateChangePacket.class);
        register(event -> {
            VelocityPacketReader packet = (VelocityPacketReader) event;
            // Velocity packets for other entities are ignored. The explosion handler below has no
            // such test and always applies its deltas to the player.
            if (packet.getEntityId() == data.getPlayer().getEntityId()) {
                data.velocity(packet.getVelocityX(), packet.getVelocityY(), packet.getVelocityZ());
            }
        }, VelocityPacketReader.class);
        register(event -> {
            VectorPacketCheck packet = (VectorPacketCheck) event;
            data.velocity(packet.getDeltaX(), packet.getDeltaY(), packet.getDeltaZ());
        }, VectorPacketCheck.class);
    }

    public boolean isFlying() {
        return this.flying;
    }

    public boolean isAllowFlight() {
        return this.allowFlight;
    }

    public boolean hasEffect(int effectId) {
        return this.effects.containsKey(effectId);
    }

    public int getAmplifier(int effectId) {
        // Returns -1 for an absent effect, so an amplifier of 0 still counts as present.
        return this.effects.getOrDefault(effectId, -1);
    }

    public double getWalkSpeed() {
        // Always the fixed 0.1, because the attribute handler above stores nothing.
        return WALK_SPEED;
    }
}
