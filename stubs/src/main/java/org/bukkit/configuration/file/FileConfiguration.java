// Stand-in for the Paper API.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Object root;

    public FileConfiguration(String yaml) {
        root = new Yaml().load(yaml);
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public List<String> getStringList(String path) {
        // Keeps every element; Bukkit drops entries that are not strings or primitive wrappers.
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public String getString(String path, String def) { return Objects.toString(get(path), def); }
}
