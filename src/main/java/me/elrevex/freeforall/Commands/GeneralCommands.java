/*
 * Handles the reload command by re-reading the main config and the messages, arena and scoreboard
 * files, then confirming to the sender. The same executor is also bound to help, and for any
 * command other than reload it returns false, so Bukkit prints that command's usage.
 */
package me.elrevex.freeforall.Commands;

import me.elrevex.freeforall.CustomConfiguration.ArenaConfiguration;
import me.elrevex.freeforall.CustomConfiguration.MessagesConfiguration;
import me.elrevex.freeforall.CustomConfiguration.ScoreboardConfiguration;
import me.elrevex.freeforall.FreeForAll;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class GeneralCommands implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Matches on the registered primary name, so running reload through one of its aliases
        // still succeeds.
        if(FreeForAll.getInstance().getCommand("reload").getName().equalsIgnoreCase(command.getName())){
            FreeForAll.getInstance().reloadConfig();
            MessagesConfiguration.reload();
            ArenaConfiguration.reload();
            ScoreboardConfiguration.reload();
            sender.sendMessage("§aConfigs reloaded!");
            return true;
        }
        return false;
    }
}
