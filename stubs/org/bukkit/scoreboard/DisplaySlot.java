// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.scoreboard;

public enum DisplaySlot { SIDEBAR, PLAYER_LIST, BELOW_NAME }
