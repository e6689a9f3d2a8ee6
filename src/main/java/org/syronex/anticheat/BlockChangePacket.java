package org.syronex.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;

import org.bukkit.inventory.ItemStack;

/**
 * The client's BLOCK_PLACE packet: block position, face, held item and cursor offsets. Using an
 * item without a target block sends the position -1,-1,-1 with face 255 and a zero cursor.
 */
public class BlockChangePacket extends Packet {
    private BlockPosition blockPosition;
    private int face;
    private ItemStack item;
    private float cursorX;
    private float cursorY;
    private float cursorZ;

    @Override
    public void handle(PacketEvent event, PacketContainer packet) {
        this.blockPosition = packet.getBlockPositionModifier().read(0);
        this.face = packet.getIntegers().read(0);
        this.item = packet.getItemModifier().read(0);
        StructureModifier<Float> floats = packet.getFloat();
        this.cursorX = floats.read(0);
        this.cursorY = floats.read(1);
        this.cursorZ = floats.read(2);
    }

    public BlockPosition getBlockPosition() {
        return this.blockPosition;
    }

    public int getFace() {
        return this.face;
    }

    // The held item; its type is the placed material.
    public ItemStack getBlock() {
        return this.item;
    }

    // 1.8 has no off hand: every packet is the main hand's.
    public boolean isMainHand() {
        return true;
    }

    // The item-use form (face 255), in which the cursor must be zero.
    public boolean hasPosition() {
        return this.face == 255;
    }

    // The item-use form (face 255); false for a placement against a block.
    public boolean isConfirmed() {
        return this.face == 255;
    }

    public float getX() {
        return this.cursorX;
    }

    public float getY() {
        return this.cursorY;
    }

    public float getZ() {
        return this.cursorZ;
    }

    public float getCursorX() {
        return this.cursorX;
    }

    public float getCursorY() {
        return this.cursorY;
    }

    public float getCursorZ() {
        return this.cursorZ;
    }
}
