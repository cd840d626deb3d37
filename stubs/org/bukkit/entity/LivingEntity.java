// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public abstract class LivingEntity extends Entity {
    protected double health = 20;

    protected LivingEntity(EntityType type, UUID uuid, Location location) { super(type, uuid, location); }

    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
}
