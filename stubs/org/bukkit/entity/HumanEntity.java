// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public abstract class HumanEntity extends LivingEntity {
    protected HumanEntity(EntityType type, UUID uuid, Location location) { super(type, uuid, location); }
}
