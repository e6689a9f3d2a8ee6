// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// The host's plug-ins: each gets its data folder under the plug-ins folder; disabling one also cancels its tasks and drops its listeners.
public class SimplePluginManager implements PluginManager {
    private final Server server;
    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public SimplePluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        HandlerList.register(listener, plugin);
    }

    @Override
    public void callEvent(Event event) {
        HandlerList.call(event);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        JavaPlugin javaPlugin = (JavaPlugin) plugin;
        if (javaPlugin.getServer() == null) {
            javaPlugin.init(this.server, new File(this.pluginsFolder, plugin.getName()));
        }
        this.plugins.put(plugin.getName(), plugin);
        if (!plugin.isEnabled()) {
            try {
                javaPlugin.setEnabled(true);
            } catch (Throwable t) {
                plugin.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            try {
                ((JavaPlugin) plugin).setEnabled(false);
            } catch (Throwable t) {
                plugin.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
            }
            this.server.getScheduler().cancelTasks(plugin);
            HandlerList.unregisterAll(plugin);
        }
    }

    // in the reverse order of enabling
    public void disablePlugins() {
        List<Plugin> list = new ArrayList<>(this.plugins.values());
        Collections.reverse(list);
        list.forEach(this::disablePlugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        return this.plugins.get(name);
    }
}
