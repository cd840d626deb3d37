// Stand-in for the Bukkit/Spigot server API: only what FreeForAll calls, for running it without a Minecraft server.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    Player getPlayer();
}
