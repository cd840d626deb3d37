// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event;

public interface Listener {
}
