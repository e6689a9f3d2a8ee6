/*
 * Reads the entity id and the effect id from the first two integer fields of a
 * REMOVE_ENTITY_EFFECT packet. ServerStateTracker compares the entity id with the player's own and
 * removes that effect from its map.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

public class RemoveEntityEffectPacket extends Packet {
    private int entityId;
    private int effectId;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        StructureModifier<Integer> integers = packet.getIntegers();
        this.entityId = integers.read(0);
        this.effectId = integers.read(1);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getEffectId() {
        return this.effectId;
    }
}
