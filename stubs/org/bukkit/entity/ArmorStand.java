// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Location location) { super(EntityType.ARMOR_STAND, UUID.randomUUID(), location); }
}
