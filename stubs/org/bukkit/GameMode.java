// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
