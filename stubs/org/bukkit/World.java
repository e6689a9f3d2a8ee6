// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

// A world keeps the blocks that were set; anything unset is AIR. Its entities are the online players in it.
public class World {
    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return this.getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(this.getPlayers());
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (player.getWorld() == this) {
                players.add(player);
            }
        }
        return players;
    }

    // used by Block
    public Material getTypeAt(int x, int y, int z) {
        return this.blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    // used by Block
    public void setTypeAt(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            this.blocks.remove(x + "," + y + "," + z);
        } else {
            this.blocks.put(x + "," + y + "," + z, type);
        }
    }
}
