/*
 * Supplies tab-completion suggestions for four commands, chosen by case-insensitive command name
 * and by how many arguments have been typed. Arena, kit and armor-stand names come from the .yml
 * files in each data folder, with the extension removed. World names come from the server's loaded
 * worlds. Any case not matched returns null, which Bukkit treats as a request for its default
 * suggestions.
 */
package me.elrevex.freeforall.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.elrevex.freeforall.CustomConfiguration.ArenaData;
import me.elrevex.freeforall.CustomConfiguration.ArmorStandData;
import me.elrevex.freeforall.CustomConfiguration.KitsData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArenaCommandsTabCompleter implements TabCompleter {
    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
            if (command.getName().equalsIgnoreCase("editarena") && args.length == 1) {
                List<String> arenaNames = new ArrayList<>();
                // Each call lists the folder again, so new arena files show up at once. For
                // example, "castle.yml" becomes "castle", and files without the .yml ending are
                // skipped.
                arenaNames.addAll(Arrays.stream(ArenaData.getfolder().list()).filter(s -> s.endsWith(".yml")).map(s -> s.replace(".yml", "")).collect(Collectors.toList()));
                return arenaNames;
            }

            if (command.getName().equalsIgnoreCase("setarmorstand")){
                if (args.length == 1){
                    List<String> kitnames = new ArrayList<>();
                    // For this command the first argument is completed with kit names and the
                    // second with arena names.
                    kitnames.addAll(Arrays.stream(KitsData.getfolder().list()).filter(s -> s.endsWith(".yml")).map(s -> s.replace(".yml", "")).collect(Collectors.toList()));
                    return kitnames;
                } else if (args.length == 2) {
                    List<String> arenaNames = new ArrayList<>();
                    arenaNames.addAll(Arrays.stream(ArenaData.getfolder().list()).filter(s -> s.endsWith(".yml")).map(s -> s.replace(".yml", "")).collect(Collectors.toList()));
                    return arenaNames;
                } else if (args.length == 3){
                    // Returning null here lets Bukkit offer its default completions for the third
                    // argument.
                    return null;
                }
            }

            if (command.getName().equalsIgnoreCase("editarmorstand") && args.length == 1) {
                List<String> armorStandNames = new ArrayList<>();
                armorStandNames.addAll(Arrays.stream(ArmorStandData.getfolder().list()).filter(s -> s.endsWith(".yml")).map(s -> s.replace(".yml", "")).collect(Collectors.toList()));
                // The section sign in stored names is shown as an ampersand, so "§aStand" is
                // suggested as "&aStand".
                armorStandNames.replaceAll(s -> s.replace("§", "&"));
                return armorStandNames;
            }

            if (command.getName().equalsIgnoreCase("gotoworld") && args.length == 1) {
                return Bukkit.getWorlds().stream().map(s -> s.getName()).collect(Collectors.toList());
            }
        // Any other command, and any other argument position, also falls back to Bukkit's default
        // completions.
        return null;
    }
}
