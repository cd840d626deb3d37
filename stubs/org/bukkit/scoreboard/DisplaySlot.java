// Stand-in for the Bukkit/Spigot server API: only what FreeForAll calls, for running it without a Minecraft server.
package org.bukkit.scoreboard;

public enum DisplaySlot { SIDEBAR, PLAYER_LIST, BELOW_NAME }
