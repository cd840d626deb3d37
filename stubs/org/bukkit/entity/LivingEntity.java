// Stand-in for the Bukkit/Spigot server API: only what FreeForAll calls, for running it without a Minecraft server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public abstract class LivingEntity extends Entity {
    protected double health = 20;

    protected LivingEntity(EntityType type, UUID uuid, Location location) { super(type, uuid, location); }

    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
}
