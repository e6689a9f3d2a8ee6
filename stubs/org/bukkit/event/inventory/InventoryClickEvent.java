// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

// A click on a raw slot of a view: the top inventory's slots come first, then the player's (main part 9..35, then the hotbar 0..8).
public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public int getRawSlot() {
        return this.rawSlot;
    }

    // the slot within the clicked inventory
    public int getSlot() {
        int topSize = this.view.getTopInventory().getSize();
        if (this.rawSlot < topSize) {
            return this.rawSlot;
        }
        int index = this.rawSlot - topSize;
        return index < 27 ? index + 9 : index - 27;
    }

    public Inventory getClickedInventory() {
        if (this.rawSlot < 0) {
            return null;
        }
        return this.rawSlot < this.view.getTopInventory().getSize() ? this.view.getTopInventory() : this.view.getBottomInventory();
    }

    public Inventory getInventory() {
        return this.view.getTopInventory();
    }

    public InventoryView getView() {
        return this.view;
    }

    public Player getWhoClicked() {
        return this.view.getPlayer();
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
