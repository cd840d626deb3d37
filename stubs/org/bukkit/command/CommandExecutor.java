// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
