/*
 * Routes inventory clicks to the AbstractMenu that owns the clicked inventory, then cancels them
 * so menu items cannot be taken or moved.
 */
package org.syronex.anticheat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClickListener implements Listener {
   @EventHandler
   public void onInventoryClick(InventoryClickEvent event) {
      Packet[] cache = ClickState.getCache();
      // getClickedInventory is null for clicks outside the window, so it falls back to the view's
      // inventory.
      Inventory inventory = event.getClickedInventory() != null ? event.getClickedInventory() : event.getInventory();
      if (inventory != null && inventory.getHolder() instanceof AbstractMenu) {
         AbstractMenu menu = (AbstractMenu)inventory.getHolder();
         menu.handleClick(event);
         event.setCancelled(true);
         if (cache == null) {
            return;
         }
      }

      // Also cancels clicks in the player's own inventory while a menu is open on top, which stops
      // items being moved into the menu.
      if (event.getView().getTopInventory().getHolder() instanceof AbstractMenu) {
         event.setCancelled(true);
      }

   }
}
