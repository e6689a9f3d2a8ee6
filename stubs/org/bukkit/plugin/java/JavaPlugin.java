// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLogger;

// Its name is given by the subclass (else its class's simple name); the host gives it the server and data folder when it enables it.
public abstract class JavaPlugin implements Plugin {
    private final String name;
    private final Logger logger;
    private Server server;
    private File dataFolder;
    private boolean enabled;

    protected JavaPlugin() {
        this(null);
    }

    protected JavaPlugin(String name) {
        this.name = name != null ? name : this.getClass().getSimpleName();
        this.logger = new PluginLogger(this.name);
    }

    // called by the host before it enables the plug-in
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public File getDataFolder() {
        return this.dataFolder;
    }

    @Override
    public Logger getLogger() {
        return this.logger;
    }

    @Override
    public Server getServer() {
        return this.server;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    // runs onEnable/onDisable when the state changes
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                this.onEnable();
            } else {
                this.onDisable();
            }
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
