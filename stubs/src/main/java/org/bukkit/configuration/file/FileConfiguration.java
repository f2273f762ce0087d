package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's FileConfiguration: the top-level values of config.yml, over the
 * defaults of the config.yml bundled in the plug-in.
 */
public class FileConfiguration {
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Options options = new Options();

    /** Takes the YAML text of the bundled config.yml and of the file, or null where there is none. */
    public FileConfiguration(String bundled, String file) {
        defaults.putAll(load(bundled));
        values.putAll(load(file));
    }

    private static Map<String, Object> load(String yaml) {
        Map<String, Object> loaded = yaml == null ? null : new Yaml().load(yaml);
        return loaded == null ? Map.of() : loaded;
    }

    public String getString(String path) {
        Object value = values.getOrDefault(path, defaults.get(path));
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public Options options() {
        return options;
    }

    /** Writes the values, and after copyDefaults(true) the defaults of the keys they lack too. */
    public void save(File file) throws IOException {
        Map<String, Object> saved = new LinkedHashMap<>(options.copyDefaults ? defaults : Map.of());
        saved.putAll(values);
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (FileWriter writer = new FileWriter(file)) {
            new Yaml(style).dump(saved, writer);
        }
    }

    public class Options {
        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
