package org.syronex.anticheat;

/**
 * One value of a settings file, under its path, with its default until the file is read.
 */
public class ConfigEntry {
    private static Packet[] cache;
    private final String path;
    private Object value;

    public ConfigEntry(final String path, final Object value) {
        this.path = path;
        this.value = value;
    }

    public String getPath() {
        return this.path;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    public Class<?> getType() {
        return this.value.getClass();
    }

    public static Packet[] getCache() {
        return cache;
    }

    public static void setCache(final Packet[] cache) {
        ConfigEntry.cache = cache;
    }
}
