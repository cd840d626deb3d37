// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) { this.name = name; }
    public String getName() { return name; }
}
