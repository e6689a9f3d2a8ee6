/*
 * Reads only the entity id, the first integer field of the packet, and returns it unchanged
 * through getEntityId.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class SpawnEntityPacket extends Packet {
    private int entityId;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.entityId = packet.getIntegers().read(0);
    }

    public int getEntityId() {
        return this.entityId;
    }
}
