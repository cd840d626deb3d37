// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
    Player getPlayer();
}
