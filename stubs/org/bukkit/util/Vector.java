// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.util;

public class Vector {
    final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
