// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

// What a player has open: the top inventory over his own.
public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;
    private final Player player;

    public InventoryView(Inventory top, Inventory bottom, Player player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return this.top;
    }

    public Inventory getBottomInventory() {
        return this.bottom;
    }

    public Player getPlayer() {
        return this.player;
    }

    public String getTitle() {
        return this.top.getTitle();
    }
}
