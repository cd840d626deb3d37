// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.entity;

public enum EntityType { PLAYER, ARMOR_STAND }
