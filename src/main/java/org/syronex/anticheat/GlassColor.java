package org.syronex.anticheat;

import org.bukkit.Material;

/**
 * The glass panes a menu is filled with.
 */
public enum GlassColor {
    BLUE_STAINED_GLASS_PANE,
    YELLOW_STAINED_GLASS_PANE;

    public Material getMaterial() {
        // In 1.8 every coloured pane is the one material; the colour is the item's damage value.
        return Material.STAINED_GLASS_PANE;
    }
}
