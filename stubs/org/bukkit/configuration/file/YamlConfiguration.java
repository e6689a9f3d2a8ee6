// Stand-in for the Bukkit API (the host): the real one comes only with a whole Minecraft server, which can't be had here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

// Values and defaults are nested maps; a dotted path walks them. Reading and writing is SnakeYAML's, in block style.
public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return this.options;
    }

    /**
     * No header is read from or written to the file, and copyHeader() is never consulted, unlike
     * Bukkit, which keeps the leading comment lines as the header and writes them back on save.
     */
    public void load(File file) throws IOException, InvalidConfigurationException {
        this.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        if (input != null && !(input instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        this.values.clear();
        if (input != null) {
            merge(this.values, (Map<?, ?>) input);
        }
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), this.saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public String saveToString() {
        Map<String, Object> out = new LinkedHashMap<>();
        if (this.options.copyDefaults()) {
            merge(out, this.defaults);
        }
        merge(out, this.values);
        String dump = yaml().dump(out);
        return dump.equals("{}\n") ? "" : dump;
    }

    /**
     * A path naming a nested section gives back a plain LinkedHashMap here, unlike Bukkit, which
     * gives a ConfigurationSection; any code that casts the result sees a different type.
     */
    public Object get(String path) {
        Object value = find(this.values, path);
        return value != null ? value : find(this.defaults, path);
    }

    public Object get(String path, Object def) {
        Object value = find(this.values, path);
        return value != null ? value : def;
    }

    public boolean contains(String path) {
        return this.get(path) != null;
    }

    public void set(String path, Object value) {
        put(this.values, path, value);
    }

    public void addDefault(String path, Object value) {
        put(this.defaults, path, value);
    }

    public String getString(String path, String def) {
        Object value = this.get(path, def);
        return value != null ? value.toString() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = this.get(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path, int def) {
        Object value = this.get(path, def);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public double getDouble(String path, double def) {
        Object value = this.get(path, def);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    private static Yaml yaml() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setIndent(2);
        return new Yaml(dumperOptions);
    }

    private static Object find(Map<String, Object> root, String path) {
        Object current = root;
        for (String key : path.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> root, String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    // deep-copies source into target; nested maps are merged, other values replace
    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<?, ?> source) {
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                if (!(target.get(key) instanceof Map)) {
                    target.put(key, new LinkedHashMap<String, Object>());
                }
                merge((Map<String, Object>) target.get(key), (Map<?, ?>) entry.getValue());
            } else {
                target.put(key, entry.getValue());
            }
        }
    }
}
