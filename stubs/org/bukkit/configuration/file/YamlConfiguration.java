// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** YAML through snakeyaml; serializable objects are written as maps whose "==" key names the class. */
public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration; an unreadable one is logged and gives one too. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return load(reader);
        } catch (FileNotFoundException | NoSuchFileException e) {
            return new YamlConfiguration();
        } catch (IOException | RuntimeException e) {
            Bukkit.getServer().log("Cannot load " + file + ": " + e);
            return new YamlConfiguration();
        }
    }

    /**
     * Malformed YAML throws here; Bukkit's version logs the error and returns an empty
     * configuration instead.
     */
    public static YamlConfiguration loadConfiguration(Reader reader) { return load(reader); }

    @SuppressWarnings("unchecked")
    private static YamlConfiguration load(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Object data = new Yaml().load(reader);
        // A top level that is not a map is dropped silently here; Bukkit reports it as an invalid
        // configuration.
        if (data instanceof Map) config.root.putAll((Map<String, Object>) fromYaml(data));
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return root.isEmpty() ? "" : new Yaml(options).dump(toYaml(root));
    }

    private static Object toYaml(Object value) {
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("==", value.getClass().getName());
            map.putAll(((ConfigurationSerializable) value).serialize());
            return map;
        }
        if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Iterable<?>) value) list.add(toYaml(item));
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, item) -> map.put(key.toString(), toYaml(item)));
            return map;
        }
        return value;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(fromYaml(item));
            return list;
        }
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new LinkedHashMap<>();
        ((Map<?, ?>) value).forEach((key, item) -> map.put(String.valueOf(key), fromYaml(item)));
        if (!map.containsKey("==")) return map;
        try {
            // Only a static deserialize(Map) is tried here; Bukkit also tries a static
            // valueOf(Map) and a constructor taking a Map.
            return Class.forName((String) map.remove("==")).getMethod("deserialize", Map.class).invoke(null, map);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize " + map, e);
        }
    }
}
