// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

public enum Sound { ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_ARROW_HIT_PLAYER, BLOCK_NOTE_BLOCK_PLING }
