// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    Plugin getPlugin(String name);
}
