// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    private final String name;
    public final List<Entity> entities = new ArrayList<>();

    World(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Always 0, 64, 0 here; a server world's spawn can be set and moved.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

    public Entity spawnEntity(Location location, EntityType type) {
        if (type != EntityType.ARMOR_STAND) throw new UnsupportedOperationException("the stand-in spawns armor stands only");
        Entity entity = new ArmorStand(location);
        entities.add(entity);
        return entity;
    }
}
