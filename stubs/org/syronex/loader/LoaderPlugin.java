// Stand-in for the loader (org.syronex.loader): it is its maker's own plug-in, which can't be had here.
package org.syronex.loader;

import org.bukkit.plugin.java.JavaPlugin;
import org.syronex.anticheat.AntiCheat;

// The plug-in the host enables: it starts the anticheat when enabled and stops it when disabled.
public class LoaderPlugin extends JavaPlugin {
    private static LoaderPlugin instance;
    private BuzzPlugin buzz;

    public LoaderPlugin() {
        super("Buzz");
        instance = this;
    }

    public static LoaderPlugin getInstance() {
        return instance;
    }

    // the class loader that holds the anticheat's classes and their class index
    public ClassLoader getClazzLoader() {
        return this.getClass().getClassLoader();
    }

    @Override
    public void onEnable() {
        this.buzz = new AntiCheat();
        this.buzz.start(this);
    }

    @Override
    public void onDisable() {
        if (this.buzz != null) {
            this.buzz.stop();
            this.buzz = null;
        }
    }
}
