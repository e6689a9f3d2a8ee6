// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit;

public enum Sound {
    WOOD_CLICK, BAT_TAKEOFF
}
