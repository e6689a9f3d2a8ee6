// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

// 36 slots (hotbar 0..8), the boots and helmet apart, and the held hotbar slot.
public class PlayerInventory extends Inventory {
    private ItemStack boots;
    private ItemStack helmet;
    private int heldItemSlot;

    public PlayerInventory(Player owner) {
        super(owner, 36, "container.inventory");
    }

    public ItemStack getBoots() {
        return this.boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public ItemStack getHelmet() {
        return this.helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public int getHeldItemSlot() {
        return this.heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        this.heldItemSlot = slot;
    }

    public ItemStack getItemInHand() {
        return this.getItem(this.heldItemSlot);
    }

    public void setItemInHand(ItemStack stack) {
        this.setItem(this.heldItemSlot, stack);
    }
}
