// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private boolean copyDefaults;
    private boolean copyHeader = true;

    // whether save() also writes the defaults that were not set
    public boolean copyDefaults() {
        return this.copyDefaults;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }

    public boolean copyHeader() {
        return this.copyHeader;
    }

    public YamlConfigurationOptions copyHeader(boolean value) {
        this.copyHeader = value;
        return this;
    }
}
