// Stand-in for the Bukkit/Spigot server API: only what FreeForAll calls, for running it without a Minecraft server.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) { this.name = name; }
    public String getName() { return name; }
}
