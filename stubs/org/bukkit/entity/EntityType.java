// Stand-in for the Bukkit/Spigot server API: only what FreeForAll calls, for running it without a Minecraft server.
package org.bukkit.entity;

public enum EntityType { PLAYER, ARMOR_STAND }
