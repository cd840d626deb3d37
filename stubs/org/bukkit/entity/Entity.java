// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
    private final EntityType type;
    private final UUID uuid;
    protected Location location;
    private String customName;
    private boolean customNameVisible;

    protected Entity(EntityType type, UUID uuid, Location location) {
        this.type = type;
        this.uuid = uuid;
        this.location = location;
    }

    public EntityType getType() { return type; }
    public UUID getUniqueId() { return uuid; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    /**
     * Always moves the entity and returns true here, whereas Bukkit can refuse a teleport and
     * return false.
     */
    public boolean teleport(Location location) {
        if (location.getWorld() == null) throw new IllegalArgumentException("location.world");
        this.location = location;
        return true;
    }
}
