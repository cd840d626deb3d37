// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    Player getPlayer();
}
