/*
 * Supplies tab suggestions for the ffa command by looking at how many arguments have been typed
 * and at the first one or two words. Fixed subcommand words come from literal lists. Arena, kit
 * and armor stand names come from listing the .yml files in the folder each data class returns.
 * World names come from the worlds the server has loaded.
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

public class TabComplete implements TabCompleter {
    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Only ffa is given this completer in the shown setup, but the name check keeps other
        // commands from getting these suggestions.
        if(command.getName().equalsIgnoreCase("ffa")) {
            // The first word is completed from this list. safezone is not in it, yet it is still
            // completed below when typed by hand.
            if (args.length == 1) {
                List<String> tabComplete = new ArrayList<String>();
                tabComplete.add("armorstand");
                tabComplete.add("arena");
                tabComplete.add("world");
                tabComplete.add("kit");
                return tabComplete;
            }
            // Reaching here means more than one argument was typed, because the single-argument
            // case returned above.
            if(args[0].equalsIgnoreCase("arena")) {
                if (args.length == 2) {
                    List<String> tabComplete = new ArrayList<String>();
                    tabComplete.add("create");
                    tabComplete.add("edit");
                    tabComplete.add("setmainlobby");
                    return tabComplete;
                }
                if  (args.length == 3 && args[1].equalsIgnoreCase("edit") ) {
                    List<String> arenaNames = new ArrayList<String>();
                    // Each file name ending in .yml is offered with every .yml removed, for
                    // example castle.yml becomes castle. Other files in the folder are skipped.
                    arenaNames.addAll(
                            Arrays.stream(ArenaData.getfolder().list()).filter(s -> s.endsWith(".yml"))
                                    .map(s -> s.replace(".yml", ""))
                                    .collect(Collectors.toList())
                    );
                    return arenaNames;
                }
            }
            // Only the second word is completed for safezone; later words fall through to null.
            if(args[0].equalsIgnoreCase("safezone")){
                if (args.length == 2) {
                    List<String> tabComplete = new ArrayList<String>();
                    tabComplete.add("add");
                    return tabComplete;
                }
            }
            if(args[0].equalsIgnoreCase("armorstand")) {
                if (args.length == 2) {
                    List<String> tabComplete = new ArrayList<String>();
                    tabComplete.add("create");
                    tabComplete.add("edit");
                    return tabComplete;
                }
                // At this point at least three arguments exist, since the one- and two-argument
                // cases already returned, so args[1] is in range.
                if (args[1].equalsIgnoreCase("create")) {
                    if (args.length == 3) {
                        List<String> kitnames = new ArrayList<String>();
                        kitnames.addAll(
                                Arrays.stream(KitsData.getfolder().list()).filter(s -> s.endsWith(".yml"))
                                        .map(s -> s.replace(".yml", ""))
                                        .collect(Collectors.toList())
                        );
                        return kitnames;
                    }
                    // The fourth argument of armorstand create is completed with arena names,
                    // after the kit name in the third.
                    if (args.length == 4) {
                        List<String> arenaNames = new ArrayList<String>();
                        arenaNames.addAll(
                                Arrays.stream(ArenaData.getfolder().list()).filter(s -> s.endsWith(".yml"))
                                        .map(s -> s.replace(".yml", ""))
                                        .collect(Collectors.toList())
                        );
                        return arenaNames;
                    }
                    // An empty list offers nothing for the fifth argument, unlike null, which
                    // would let Bukkit suggest player names.
                    if (args.length == 5){
                        return new ArrayList<String>();
                    }
                }
                if (args[1].equalsIgnoreCase("edit") && args.length == 3) {
                    List<String> armorStandNames = new ArrayList<String>();
                    armorStandNames.addAll(
                            Arrays.stream(ArmorStandData.getfolder().list()).filter(s -> s.endsWith(".yml"))
                                    .map(s -> s.replace(".yml", ""))
                                    .collect(Collectors.toList())
                    );
                    // Any § in a stored file name is offered as &, so a name kept with § colour
                    // codes is suggested in its & form.
                    armorStandNames.replaceAll(s -> s.replace("§", "&"));
                    return armorStandNames;
                }
            }
            if(args[0].equalsIgnoreCase("world")){
                if (args.length == 2){
                    List<String> tabComplete = new ArrayList<String>();
                    tabComplete.add("create");
                    tabComplete.add("goto");
                    return tabComplete;
                }
                // Suggests the names of all worlds currently loaded on the server.
                if (args.length == 3 && args[1].equalsIgnoreCase("goto")){
                    return Bukkit.getWorlds().stream().map(s->s.getName()).collect(Collectors.toList());
                }
            }
            if (args[0].equalsIgnoreCase("kit")) {
                if (args.length == 2) {
                    List<String> kitargs = new ArrayList<String>();
                    kitargs.add("create");
                    kitargs.add("edit");
                    kitargs.add("remove");
                    return kitargs;
                }
                // For edit, remove or any other second word except create, existing kit names are
                // offered. A new kit name for create has nothing to complete from.
                if (args.length == 3  && !(args[1].equalsIgnoreCase("create"))) {
                    List<String> kitnames = new ArrayList<String>();
                    kitnames.addAll(
                            Arrays.stream(KitsData.getfolder().list()).filter(s -> s.endsWith(".yml"))
                                    .map(s -> s.replace(".yml", ""))
                                    .collect(Collectors.toList())
                    );
                    return kitnames;
                }
            }
        }
        // Null hands completion back to Bukkit, which by default suggests online player names.
        return null;
    }
}
