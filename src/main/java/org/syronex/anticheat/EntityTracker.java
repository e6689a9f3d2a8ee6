/*
 * Keeps one position record per spawned player entity, keyed by entity id, and updates it from the
 * server's entity packets. A named entity spawn creates the record, relative moves add their
 * deltas, and teleports set the position. Destroy packets and plain entity spawns drop the record.
 * AbstractEventRegistry holds the handlers, registered by packet class, and the packet listeners
 * dispatch packets to them. tick advances every record once per server tick.
 */
package org.syronex.anticheat;

import java.util.HashMap;
import java.util.Map;

/**
 * The positions of the other players a player is sent, by entity id.
 */
public class EntityTracker extends AbstractEventRegistry {
    private final Map<Integer, PlayerMovementData> records = new HashMap<>();

    public EntityTracker(PlayerData data) {
        super(data);
        // a rotation moves no one
        register(event -> {
        }, EntityRotationPacket.class);
        register(event -> {
            EntityMovePacket packet = (EntityMovePacket) event;
            // Moves for an id with no record, because no named spawn was seen for it, are ignored.
            PlayerMovementData record = this.records.get(packet.getEntityId());
            if (record != null) {
                record.update(data, record.nextSequence(), packet.getDeltaX(), packet.getDeltaY(), packet.getDeltaZ());
            }
        }, EntityMovePacket.class);
        register(event -> {
            // A destroy packet can list several ids; each one's record is removed, and ids without
            // a record change nothing.
            for (int entityId : ((IntArrayPacket) event).getValues()) {
                this.records.remove(entityId);
            }
        }, IntArrayPacket.class);
        register(event -> {
            EntityTeleportPacket packet = (EntityTeleportPacket) event;
            PlayerMovementData record = this.records.get(packet.getEntityId());
            if (record != null) {
                record.set(data, record.nextSequence(), packet.getX(), packet.getY(), packet.getZ());
            }
        }, EntityTeleportPacket.class);
        register(event -> {
            NamedEntitySpawnPacket packet = (NamedEntitySpawnPacket) event;
            // A repeated spawn for the same id replaces the old record with a fresh one at the
            // spawn position.
            this.records.put(packet.getEntityId(), new PlayerMovementData(packet.getX(), packet.getY(), packet.getZ()));
        }, NamedEntitySpawnPacket.class);
        register(event -> {
        }, Packet.class);
        register(event -> {
            SpawnEntityPacket packet = (SpawnEntityPacket) event;
            // An entity spawn for an id that has a record drops the record, so the id no longer
            // counts as a tracked player.
            this.records.remove(packet.getEntityId());
        }, SpawnEntityPacket.class);
    }

    public void tick() {
        this.records.values().forEach(PlayerMovementData::tick);
    }

    public Map<Integer, PlayerMovementData> getRecords() {
        return this.records;
    }
}
