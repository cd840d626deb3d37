// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }
    public String name() { return name; }
}
