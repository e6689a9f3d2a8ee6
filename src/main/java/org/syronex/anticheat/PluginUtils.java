package org.syronex.anticheat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.syronex.loader.LoaderPlugin;

/**
 * Per-player object for the player's channel handler. Each one is kept from the player's join
 * until release is called when he quits.
 */
public class PluginUtils {
    private static final Map<UUID, PluginUtils> players = new HashMap<>();
    private static LoaderPlugin plugin;

    private final Player player;

    public PluginUtils(Player player) {
        this.player = player;
        players.put(player.getUniqueId(), this);
    }

    public static void setup(LoaderPlugin plugin) {
        PluginUtils.plugin = plugin;
    }

    public static void release(Player player) {
        players.remove(player.getUniqueId());
    }
}
