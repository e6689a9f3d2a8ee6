/*
 * Builds an inventory GUI that is its own holder, so a click listener can find the menu through
 * getHolder and pass clicks to per-slot actions. The constructor fills every slot with alternating
 * blue and yellow glass panes, each with a do-nothing action. Subclasses then call setButton or
 * setSkullButton to replace slots; each call stores an item and a Consumer of the click event
 * under the slot number. handleClick looks up the action by the event's slot, and open plays a
 * sound when the menu-sounds setting is on before showing the inventory.
 */
package org.syronex.anticheat;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.meta.SkullMeta;

public abstract class AbstractMenu implements InventoryHolder {
   protected final AntiCheat plugin;
   private final Material fillerMaterial;
   private final Material altFillerMaterial;
   private final String title;
   private final int rows;
   private final Inventory inventory;
   private final Map items;
   private final Map actions;
   private final boolean soundEnabled;
   private static String[] scratch;

   public AbstractMenu(String title, int rows) {
      String[] scratchCopy = getScratch();
      this.plugin = AntiCheat.getInstance();
      this.fillerMaterial = GlassColor.BLUE_STAINED_GLASS_PANE.getMaterial();
      this.altFillerMaterial = GlassColor.YELLOW_STAINED_GLASS_PANE.getMaterial();
      this.items = new HashMap();
      this.actions = new HashMap();
      this.soundEnabled = (Boolean)AntiCheat.getInstance().getConfig().getSettings().getMenuSoundsOption().getValue();
      this.title = ChatColor.translateAlternateColorCodes('&', title);
      // Passing this as the holder is what lets InventoryClickListener map a click back to this
      // menu. The size is rows * 9, so 3 rows give 27 slots.
      this.inventory = Bukkit.createInventory(this, rows * 9, this.title);
      this.rows = rows;
      // Even slots get the blue pane and odd slots the yellow one (slot 0 blue, 1 yellow, 2 blue),
      // giving a checkered background. Every slot also gets an empty action, so each slot has an
      // entry in actions until a subclass replaces it.
      IntStream.range(0, rows * 9).forEach((index) -> {
         Material material = index % 2 == 0 ? this.fillerMaterial : this.altFillerMaterial;
         this.setButton(index, (new ItemButton(material)).withName(" "), (event) -> {
         });
      });
      // Writes a copy of each stored button, keeping its display name, over what setButton has
      // already placed in the inventory.
      this.items.forEach((BiConsumer<Integer, ItemButton>) (slot, button) -> {
         this.inventory.setItem(slot, button.copy().withName(button.getItemMeta().getDisplayName()));
      });
      if (scratchCopy != null) {
         Packet.setValid(Packet.isStale());
      }

   }

   /**
    * Replaces both the item and the action for the slot, so a later call for the same slot
    * overrides the filler or any earlier button.
    */
   protected void setButton(int slot, ItemButton button, Consumer action) {
      this.items.put(slot, button);
      this.actions.put(slot, action);
      if (this.inventory != null) {
         this.inventory.setItem(slot, button);
      }

   }

   /**
    * The button's meta must be a SkullMeta, otherwise the cast throws ClassCastException. The
    * owner name sets whose head the skull shows.
    */
   protected void setSkullButton(int slot, ItemButton button, String owner, Consumer action) {
      String[] scratchCopy = getScratch();
      SkullMeta meta = (SkullMeta)button.getItemMeta();
      meta.setOwner(owner);
      button.setItemMeta(meta);
      this.items.put(slot, button);
      this.actions.put(slot, action);
      if (this.inventory != null) {
         this.inventory.setItem(slot, button);
         if (Packet.isStale()) {
            setScratch(new String[5]);
         }
      }

   }

   /**
    * WoodClickMenu subclasses play the wood-click sound and other menus play the bat-takeoff
    * sound, both at volume 2. No sound plays when the setting is off.
    */
   public void open(Player player) {
      String[] scratchCopy = getScratch();
      if (this.hasSound()) {
         if (this instanceof WoodClickMenu) {
            player.playSound(player.getLocation(), Sound.WOOD_CLICK, 2.0F, 1.0F);
            if (scratchCopy != null) {
               player.playSound(player.getLocation(), Sound.BAT_TAKEOFF, 2.0F, 2.0F);
            }
         } else {
            player.playSound(player.getLocation(), Sound.BAT_TAKEOFF, 2.0F, 2.0F);
         }
      }

      if (this.inventory != null) {
         player.openInventory(this.inventory);
      }

   }

   /**
    * Unlike setButton, this leaves the slot's action untouched, so the slot keeps responding with
    * its earlier action.
    */
   public void setItem(int slot, ItemButton button) {
      this.items.put(slot, button);
      this.inventory.setItem(slot, button);
   }

   /**
    * getSlot is the index within the clicked inventory. Slots with no stored action are ignored.
    */
   public void handleClick(InventoryClickEvent event) {
      int slot = event.getSlot();
      if (this.actions.containsKey(slot)) {
         ((Consumer)this.actions.get(slot)).accept(event);
      }

   }

   public AntiCheat getPlugin() {
      return this.plugin;
   }

   public Material getFillerMaterial() {
      return this.fillerMaterial;
   }

   public Material getAltFillerMaterial() {
      return this.altFillerMaterial;
   }

   public String getTitle() {
      return this.title;
   }

   public int getRows() {
      return this.rows;
   }

   public Inventory getInventory() {
      return this.inventory;
   }

   /**
    * Returns the live map, so changes made by callers affect later lookups.
    */
   public Map getItems() {
      return this.items;
   }

   public Map getActions() {
      return this.actions;
   }

   public boolean hasSound() {
      return this.soundEnabled;
   }

   public static void setScratch(String[] scratch) {
      AbstractMenu.scratch = scratch;
   }

   public static String[] getScratch() {
      return scratch;
   }

   static {
      if (getScratch() != null) {
         setScratch(new String[5]);
      }

   }
}
