// Stand-in for the Bukkit/Spigot server API: only what FreeForAll calls, for running it without a Minecraft server.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }
    public String name() { return name; }
}
