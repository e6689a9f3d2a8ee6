// Stand-in for CraftBukkit v1_8_R3 (the host's server): the real one is a whole Minecraft server, which can't be had here.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

// A connected player. What he is told is printed as "[<name>] <message>".
public class CraftPlayer implements Player {
    private final EntityPlayer handle = new EntityPlayer();
    private final String name;
    private final UUID uniqueId;
    private final int entityId;
    private final int protocolVersion;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Inventory craftingInventory = new Inventory(this, 5, "container.crafting");
    private InventoryView openView;
    private Location location;
    private boolean op;

    public CraftPlayer(String name, int entityId, int protocolVersion, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.entityId = entityId;
        this.protocolVersion = protocolVersion;
        this.location = location.clone();
        new PlayerConnection(new NetworkManager(), this.handle);
        this.closeInventory();
    }

    public EntityPlayer getHandle() {
        return this.handle;
    }

    // the protocol the client joined with: 47 for 1.8, 5 for 1.7.10
    public int getProtocolVersion() {
        return this.protocolVersion;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public UUID getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public int getEntityId() {
        return this.entityId;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + this.name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return this.op || this.permissions.contains(permission);
    }

    public void grant(String permission) {
        this.permissions.add(permission);
    }

    @Override
    public boolean isOp() {
        return this.op;
    }

    @Override
    public void setOp(boolean value) {
        this.op = value;
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getServer().getOnlinePlayers().contains(this);
    }

    @Override
    public Location getLocation() {
        return this.location.clone();
    }

    @Override
    public World getWorld() {
        return this.location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // This stub only moves the stored location and returns true. CraftBukkit also fires a
        // PlayerTeleportEvent, and returns false when that event is cancelled.
        this.location = location.clone();
        return true;
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        // Always false in this stub: no metadata is stored. In Bukkit, the answer comes from the
        // values that plugins have set for the key.
        return false;
    }

    @Override
    public PlayerInventory getInventory() {
        return this.inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // This stub swaps in the new view and fires no event. CraftBukkit fires an
        // InventoryOpenEvent, and the inventory is not opened when that event is cancelled.
        this.openView = new InventoryView(inventory, this.inventory, this);
        return this.openView;
    }

    // with nothing open, the view is his own crafting grid over his inventory
    @Override
    public InventoryView getOpenInventory() {
        return this.openView;
    }

    @Override
    public void closeInventory() {
        this.openView = new InventoryView(this.craftingInventory, this.inventory, this);
    }

    /**
     * The body is empty, so nothing is played. CraftBukkit sends the sound to the player's client.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + this.name + "}";
    }
}
