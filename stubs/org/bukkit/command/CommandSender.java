// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
