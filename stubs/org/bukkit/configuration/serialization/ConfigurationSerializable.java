// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.configuration.serialization;

import java.util.Map;

/** Saved as a map with "==" naming the class, whose static deserialize(Map) reads it back. */
public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
