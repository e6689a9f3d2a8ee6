// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.inventory;

// Holds items by slot.
public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return this.items.length;
    }

    public String getTitle() {
        return this.title;
    }

    public String getName() {
        return this.title;
    }

    public InventoryHolder getHolder() {
        return this.holder;
    }

    public ItemStack getItem(int index) {
        return this.items[index];
    }

    public void setItem(int index, ItemStack item) {
        this.items[index] = item;
    }

    public ItemStack[] getContents() {
        return this.items.clone();
    }
}
