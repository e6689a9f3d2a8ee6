/*
 * Turns a player action packet into an EntityAction, which is stored until the next handle call.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class PlayerActionPacket extends Packet {

    private EntityAction currentAction;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        if (legacy) {
            // Legacy packets carry a 1-based action number in the second integer field, so 1 maps
            // to values()[0]. A value of 0, or one beyond the enum size, throws.
            this.currentAction = EntityAction.values()[(packet.getIntegers().read(1)) - 1];
        } else {
            // Mapping by ordinal only works while both enums list their actions in the same order.
            this.currentAction = EntityAction.values()[(packet.getPlayerActions().read(0)).ordinal()];
        }
    }

    // Returns the current action
    public EntityAction getAction() {
        return this.currentAction;
    }

}
