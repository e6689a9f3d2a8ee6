// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): its plug-in, which the host enables first.
package com.comphenix.protocol;

import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLib extends JavaPlugin {
    @Override
    public void onEnable() {
        ProtocolLibrary.init(new PacketFilterManager(getLogger()));
    }

    @Override
    public void onDisable() {
        ProtocolLibrary.init(null);
    }
}
