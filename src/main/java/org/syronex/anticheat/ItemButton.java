/*
 * An ItemStack with a chainable setter for its display name, and a copy that carries the type and
 * item meta over to a new button.
 */
package org.syronex.anticheat;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A menu item.
 */
public class ItemButton extends ItemStack {

    public ItemButton(Material material) {
        super(material);
    }

    public ItemButton withName(String name) {
        ItemMeta meta = this.getItemMeta();
        meta.setDisplayName(name);
        this.setItemMeta(meta);
        return this;
    }

    public ItemButton copy() {
        // Only the type and meta carry over; the new stack starts with ItemStack's defaults for
        // amount and damage.
        ItemButton copy = new ItemButton(this.getType());
        copy.setItemMeta(this.getItemMeta());
        return copy;
    }
}
