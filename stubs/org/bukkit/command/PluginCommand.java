// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** A command from plugin.yml: runs its executor, and sends the usage text when it returns false. */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    public void execute(CommandSender sender, String label, String[] args) {
        if (executor == null) throw new IllegalStateException("no executor for /" + getName());
        if (!executor.onCommand(sender, this, label, args) && !usage.isEmpty()) {
            for (String line : usage.replace("<command>", label).split("\n")) sender.sendMessage(line);
        }
    }

    /** The completer's list as it is; without one, or when it gives null, the online players' names. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> completions = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
        if (completions != null) return completions;
        String last = args[args.length - 1].toLowerCase();
        return Bukkit.getOnlinePlayers().stream().map(Player::getName)
                .filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toCollection(ArrayList::new));
    }
}
