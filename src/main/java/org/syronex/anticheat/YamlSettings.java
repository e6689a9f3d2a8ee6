/*
 * Backs a YAML file in the plugin's data folder with the ConfigEntry fields a subclass declares.
 * load gathers those fields by reflection, registers their values as defaults, overlays what the
 * file holds, and then save writes every entry back, so the file gains any missing keys. The
 * getters read straight from the shared YamlConfiguration, so they see only what load has put
 * there.
 */
package org.syronex.anticheat;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class YamlSettings {
    /**
     * Resolved as each instance is built, so the AntiCheat instance must already exist.
     */
    protected final File dataFolder = AntiCheat.getInstance().getPlugin().getDataFolder();
    
    protected final YamlConfiguration config;
    
    protected final File file;
    protected final List<ConfigEntry> entries;
    
    public YamlSettings(final String filename) {
        final int[] currentFlags = getFlags();
        config = new YamlConfiguration();
        entries = new ArrayList<>();
        
        file = new File(dataFolder, filename + fileSuffix);
        if (currentFlags != null) {
            Packet.setState(Packet.getState());
        }
    }
    
    /** Reads the file over the defaults and saves it back; false, leaving the file as it is, when it cannot be read. */
    public boolean load() {
        // Cleared first so that calling load again does not list each entry twice.
        entries.clear();
        // getDeclaredFields sees only fields declared on the concrete subclass, not inherited
        // ones, and a field that is not accessible is printed and skipped.
        Arrays.stream(getClass().getDeclaredFields()).filter(field -> ConfigEntry.class.isAssignableFrom(field.getType()))
              .forEach((Field field) -> {
                  try {
                      entries.add((ConfigEntry) field.get(this));
                  } catch (IllegalAccessException e) {
                      e.printStackTrace();
                  }
              });
        
        // Defaults go in before the file is read, so keys absent from the file fall back to the
        // entry's current value.
        entries.forEach(entry -> {
            setDefault(entry.getPath(), entry.getValue());
        });
        
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
                return false;
            }
            
            // copyDefaults makes the later save write the default for any key the file lacks.
            config.options().copyDefaults(true).copyHeader(true);
            entries.forEach(entry -> {
                final int[] currentFlags = getFlags();
                final Object value = config.get(entry.getPath(), entry.getValue());
                // whole numbers are read back as Integer, so convert them for Double entries
                if (entry.getType() == Double.class && value.getClass() == Integer.class) {
                    // For example, an Integer 5 becomes the string "5" and then the Double 5.0.
                    entry.setValue(Double.parseDouble(String.valueOf(value)));
                    if (currentFlags == null) {
                        return;
                    }
                }
                entry.setValue(config.get(entry.getPath(), entry.getValue()));
            });
            
        }
        // Runs even when no file exists, so the first load creates it from the defaults.
        save();
        if (Packet.getState()) {
            setFlags(new int[1]);
        }
        return true;
    }
    
    public void save() {
        entries.forEach((entry) -> {
            setValue(entry.getPath(), entry.getValue());
        });
        try {
            config.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void setDefault(final String path, final Object value) {
        config.addDefault(path, value);
    }
    
    protected void setValue(final String path, final Object value) {
        config.set(path, value);
    }
    
    public String getColoredString(final String path, final String def) {
        return colorize(config.getString(path, def));
    }
    
    public boolean getBoolean(final String path, final boolean def) {
        return config.getBoolean(path, def);
    }
    
    public int getInt(final String path, final int def) {
        return config.getInt(path, def);
    }
    
    public double getDouble(final String path, final double def) {
        return config.getDouble(path, def);
    }
    
    protected String colorize(String str) {
        // '&' followed by a colour code becomes Bukkit's colour code, so "&cHi" shows red.
        return ChatColor.translateAlternateColorCodes('&', str);
    }
    
    /**
     * The live list, emptied and refilled on each load.
     */
    public List<ConfigEntry> getEntries() { return entries; }
    
    public static void setFlags(final int[] newFlags) {
        flags = newFlags;
    }
    
    public static int[] getFlags() {
        return flags;
    }
    
    static {
        if (getFlags() != null) {
            setFlags(new int[2]);
        }
        fileSuffix = "".toString();
    }

	private static final String fileSuffix;

	private static int[] flags;
}
