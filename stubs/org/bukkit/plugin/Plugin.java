// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
