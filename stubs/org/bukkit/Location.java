// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final World world;
    /**
     * There is no yaw or pitch, and the fields are fixed once built, unlike Bukkit's mutable
     * Location.
     */
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Vector toVector() { return new Vector(x, y, z); }

    @Override
    public String toString() { return (world == null ? "null" : world.getName()) + " " + x + " " + y + " " + z; }
}
