// Stand-in for CraftBukkit v1_8_R3 (the host's server): the real one is a whole Minecraft server, which can't be had here.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.netty.channel.embedded.EmbeddedChannel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLogger;
import org.bukkit.plugin.SimplePluginManager;

// The host: one world "world", the players, plug-ins (data folders under <root>/plugins/<name>), scheduler and commands.
// Nothing runs by itself: tick(n) runs n server ticks. Creating one makes it Bukkit's server and drops all event handlers of an earlier one.
public class CraftServer implements Server {
    private long tickMillis = 50L;
    private long lastTick = System.nanoTime();
    private final World world = new World("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final SimplePluginManager pluginManager;
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender console = new CraftConsoleCommandSender();
    private final Logger logger = new PluginLogger("host");
    private int nextEntityId = 1;

    public CraftServer(File root) {
        this.pluginManager = new SimplePluginManager(this, new File(root, "plugins"));
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this.console;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return this.pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return this.scheduler;
    }

    public SimpleCommandMap getCommandMap() {
        return this.commandMap;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public void enablePlugin(Plugin plugin) {
        this.pluginManager.enablePlugin(plugin);
    }

    public void disablePlugin(Plugin plugin) {
        this.pluginManager.disablePlugin(plugin);
    }

    @Override
    public Collection<CraftPlayer> getOnlinePlayers() {
        return new ArrayList<>(this.players.values());
    }

    @Override
    public CraftPlayer getPlayer(String name) {
        return this.players.get(name.toLowerCase());
    }

    @Override
    public World getWorld(String name) {
        return this.world.getName().equals(name) ? this.world : null;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(this.world);
    }

    // the player appears at 0.5, 64, 0.5 standing on stone, then PlayerJoinEvent
    public CraftPlayer join(String name, int protocolVersion) {
        if (this.world.getBlockAt(0, 63, 0).getType() == Material.AIR) {
            this.world.getBlockAt(0, 63, 0).setType(Material.STONE);
        }
        CraftPlayer player = new CraftPlayer(name, this.nextEntityId++, protocolVersion, new Location(this.world, 0.5, 64.0, 0.5));
        this.players.put(name.toLowerCase(), player);
        this.pluginManager.callEvent(new PlayerJoinEvent(player));
        runChannelTasks(player);
        return player;
    }

    // PlayerQuitEvent, then the player is gone and his connection closed
    public void quit(Player player) {
        this.pluginManager.callEvent(new PlayerQuitEvent(player));
        this.players.remove(player.getName().toLowerCase());
        runChannelTasks((CraftPlayer) player);
        ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel.close();
    }

    // how long one tick lasts: a server ticks every 50 ms; 0 ticks as fast as it can
    public void setTickMillis(long tickMillis) {
        this.tickMillis = tickMillis;
    }

    // n server ticks: the scheduler's due tasks, then the work queued on the players' channels
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            long due = this.lastTick + this.tickMillis * 1_000_000L;
            while (System.nanoTime() < due) {
                java.util.concurrent.locks.LockSupport.parkNanos(due - System.nanoTime());
            }
            this.lastTick = System.nanoTime();
            this.scheduler.mainThreadHeartbeat();
            for (CraftPlayer player : this.getOnlinePlayers()) {
                runChannelTasks(player);
            }
        }
    }

    // the work submitted to the player's channel's event loop
    private static void runChannelTasks(CraftPlayer player) {
        ((EmbeddedChannel) player.getHandle().playerConnection.networkManager.channel).runPendingTasks();
    }

    // "alerts" or "/alerts": the registered command, if the sender holds its permission
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (this.commandMap.dispatch(sender, commandLine)) {
                return true;
            }
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } catch (Throwable t) {
            this.logger.log(Level.SEVERE, "Unhandled exception executing '" + commandLine + "'", t);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return false;
    }
}
