/*
 * Flags a player who uses two different entities between position packets. Each UseEntityPacket
 * with a resolved entity is compared with the previous one: a different id flags, and the same id,
 * or the first use since a PlayerPositionBase packet, decays by 0.01. Position packets clear
 * hasLastEntity, so comparisons never span ticks. The check is supported only for protocol 47 or
 * lower.
 */
package org.syronex.anticheat;

import org.bukkit.entity.Entity;

public class EntityInteractCheck extends Check {
    private boolean hasLastEntity;
    /**
     * hasLastEntity gates the comparison, so the starting -1 is never compared.
     */
    private int lastEntityId = -1;

    public EntityInteractCheck(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        int[] cachedInts = MovementSpeedCheck.getCachedInts();
        if (packet instanceof UseEntityPacket) {
            Entity entity = ((UseEntityPacket) packet).getEntity();
            // A use with no resolved entity is ignored and leaves the stored state unchanged.
            if (entity == null) {
                return;
            }
            int entityId = entity.getEntityId();
            // Example: using entity 12 and then 15 before the next position packet flags, while 12
            // then 12 only decays.
            if (this.hasLastEntity && entityId != this.lastEntityId) {
                this.flag("");
                if (cachedInts == null) {
                    this.decay(0.01);
                }
            } else {
                this.decay(0.01);
            }
            this.lastEntityId = entityId;
            this.hasLastEntity = true;
            if (cachedInts != null) return;
        }
        if (packet instanceof PlayerPositionBase) {
            this.hasLastEntity = false;
        }
    }

    @Override
    public void handleEvent(Object packet, long timestamp) {
        handlePacket((Packet) packet, timestamp);
    }

    @Override
    public boolean isSupported() {
        if (this.playerData == null) {
            return true;
        }
        return this.playerData.getProtocolVersion() <= 47;
    }
}
