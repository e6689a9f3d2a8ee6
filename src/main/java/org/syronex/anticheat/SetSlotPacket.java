/*
 * Copies a packet's window id, slot, button, mode, short action number and item stack into fields
 * on each handle call, for later reads through the getters.
 */
package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

import org.bukkit.inventory.ItemStack;

public class SetSlotPacket extends Packet {
    private int windowId;
    private int slot;
    private int button;
    private int mode;
    private short action;
    private ItemStack item;

    @Override
    public void handle(final PacketEvent event, final PacketContainer packet) {
        StructureModifier integers = packet.getIntegers();
        windowId = ((Integer) integers.read(0)).intValue();
        slot = ((Integer) integers.read(1)).intValue();
        button = ((Integer) integers.read(2)).intValue();
        StructureModifier shorts = packet.getShorts();
        // Each typed modifier counts only fields of its own type, so reading the short here does
        // not shift the integer indexes and mode is still integer 3.
        action = ((Short) shorts.read(0)).shortValue();
        mode = ((Integer) integers.read(3)).intValue();
        item = packet.getItemModifier().read(0);
    }

    public int getWindowId() {
        return windowId;
    }

    public int getSlot() {
        return slot;
    }

    public int getButton() {
        return button;
    }

    public int getMode() {
        return mode;
    }

    public short getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }
}
