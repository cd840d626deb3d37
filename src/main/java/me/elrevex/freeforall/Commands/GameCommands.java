package me.elrevex.freeforall.Commands;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import me.elrevex.freeforall.FreeForAll;
import me.elrevex.freeforall.CustomConfiguration.ArenaConfiguration;
import me.elrevex.freeforall.CustomConfiguration.ArenaData;
import me.elrevex.freeforall.CustomConfiguration.ArmorStandData;
import me.elrevex.freeforall.CustomConfiguration.KitsConfiguration;
import me.elrevex.freeforall.CustomConfiguration.KitsData;
import me.elrevex.freeforall.Game.WandListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

/**
 * Runs /ffa, /joingame and /kit for players only; any other sender gets no reply. The commands must
 * be declared in plugin.yml, because getCommand's result is used without a check.
 */
public class GameCommands implements CommandExecutor {
    /**
     * The kit each player is editing, set by /ffa kit edit and read by the Kit Editor in GameRules.
     */
    public static Map<UUID, String> kitNameMap = new HashMap<>();

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (FreeForAll.getInstance().getCommand("ffa").getName().equalsIgnoreCase(command.getName())) {
                // Without an action the usage text is shown.
                if (args.length == 0) {
                    return false;
                }
                ffa(player, args);
                return true;
            }
            if (FreeForAll.getInstance().getCommand("joingame").getName().equalsIgnoreCase(command.getName())) {
                // This title must stay "Kits" for GUISelector to handle clicks in the menu.
                Inventory kits = Bukkit.createInventory(player, 9, "Kits");

                ItemStack kit1 = KitsConfiguration.get().getItemStack("kit1.icon");
                ItemStack kit2 = KitsConfiguration.get().getItemStack("kit2.icon");
                ItemStack kit3 = KitsConfiguration.get().getItemStack("kit3.icon");
                ItemStack kit4 = KitsConfiguration.get().getItemStack("kit4.icon");


                // Unset kits are skipped, and addItem fills the first free slot. A button's
                // position therefore need not match its kit number: with only kits 2 and 4 set,
                // they sit in slots 0 and 1.
                if (kit1 != null) kits.addItem(kit1);
                if (kit2 != null) kits.addItem(kit2);
                if (kit3 != null) kits.addItem(kit3);
                if (kit4 != null) kits.addItem(kit4);

                player.openInventory(kits);
                }
            if (FreeForAll.getInstance().getCommand("kit").getName().equalsIgnoreCase(command.getName())) {
                    // /kit set <1-4> <name> needs three arguments. Any /kit call with fewer, /kit
                    // seticon included, also gets the message in the else branch.
                    if (args.length > 2) {
                        if (args[0].equalsIgnoreCase("set")) {
                            Inventory inventory = player.getInventory();
                            // Every slot is captured before the kit number is checked. A number
                            // outside 1 to 4 saves nothing and sends no reply.
                            List<ItemStack> myList = Arrays.asList(inventory.getContents());
                            if (args[1].equalsIgnoreCase("1")) {
                            // The held item becomes the kit's button in the Kits menu. Clicks
                            // there are matched to it by material.
                            KitsConfiguration.get().set("kit1.icon", ((Player) sender).getInventory().getItemInMainHand());
                            KitsConfiguration.get().set("kit1.name",args[2]);
                            // Empty slots are filtered out, so the stored list keeps item order
                            // but not slot positions.
                            KitsConfiguration.get().set("kit1.contains",myList.stream().filter(item -> item !=null).collect(Collectors.toList()));
                            KitsConfiguration.save();
                            player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 1");
                            }
                            if (args[1].equalsIgnoreCase("2"))
                            {
                                KitsConfiguration.get().set("kit2.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit2.name",args[2]);
                                KitsConfiguration.get().set("kit2.contains",myList.stream().filter(item -> item !=null).collect(Collectors.toList()));
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 2");
                            }
                            if (args[1].equalsIgnoreCase("3"))
                            {
                                KitsConfiguration.get().set("kit3.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit3.name",args[2]);
                                KitsConfiguration.get().set("kit3.contains",myList.stream().filter(item -> item !=null).collect(Collectors.toList()));
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 3");
                            }
                            if (args[1].equalsIgnoreCase("4"))
                            {
                                KitsConfiguration.get().set("kit4.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit4.name",args[2]);
                                KitsConfiguration.get().set("kit4.contains",myList.stream().filter(item -> item !=null).collect(Collectors.toList()));
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 4");
                            }
                        }
                    }else {
                        player.sendMessage(ChatColor.RED + "You need to specify a kit number and a name");
                    }
                // Replaces only the icon. The kit's items and name stay as they were saved.
                if (args.length > 0 && args[0].equalsIgnoreCase("seticon")) {
                    if (args.length < 2){
                        player.sendMessage(ChatColor.RED + "You are not using the command correctly usage : /kit seticon 1");
                    } else
                    if (args[1].equalsIgnoreCase("1")) {
                            sender.sendMessage(ChatColor.GREEN + "You have set the icon for kit 1 !");
                            KitsConfiguration.get().set("kit1.icon", ((Player) sender).getInventory().getItemInMainHand());
                            KitsConfiguration.save();
                        } else if (args[1].equalsIgnoreCase("2")) {
                            sender.sendMessage(ChatColor.GREEN + "You have set the icon for kit 2 !");
                            KitsConfiguration.get().set("kit2.icon", ((Player) sender).getInventory().getItemInMainHand());
                            KitsConfiguration.save();
                        } else if (args[1].equalsIgnoreCase("3")) {
                            sender.sendMessage(ChatColor.GREEN + "You have set the icon for kit 3 !");
                            KitsConfiguration.get().set("kit3.icon", ((Player) sender).getInventory().getItemInMainHand());
                            KitsConfiguration.save();
                        } else if (args[1].equalsIgnoreCase("4")) {
                            sender.sendMessage(ChatColor.GREEN + "You have set the icon for kit 4 !");
                            KitsConfiguration.get().set("kit4.icon", ((Player) sender).getInventory().getItemInMainHand());
                            KitsConfiguration.save();
                        }else{
                            sender.sendMessage(ChatColor.RED + "You need to select a kit id to set the icon Usage: /kit seticon id(1 - 4)");
                    }
                }
            }
        }
        // Every /joingame and /kit path returns false, so Bukkit also shows the command's usage
        // text.
        return false;
    }

    private void ffa(Player player, String[] args) {
        Location location = player.getLocation();
        String action = args[0] + " " + (args.length > 1 ? args[1] : "");
        switch (action.toLowerCase()) {
            case "arena create":
                if (missing(player, args, 3, "/ffa arena create <name>")) return;
                ArenaData.load(args[2]);
                ArenaData.save();
                player.sendMessage(ChatColor.GREEN + "Arena " + args[2] + " created!");
                return;
            case "arena edit":
                if (missing(player, args, 4, "/ffa arena edit <arena> <spawnname>")) return;
                ArenaData.load(args[2]);
                if (unknown(player, ArenaData.getfile(), "arena", args[2])) return;
                Material held = player.getInventory().getItemInMainHand().getType();
                if (held == Material.AIR) {
                    player.sendMessage(ChatColor.RED + "Hold the item that shows this spawn point in the menu");
                    return;
                }
                // The spawn point takes the first free index from 0, the slot it gets in the menu.
                int point = 0;
                while (ArenaData.get().getString("spawnpoints." + point + ".material") != null) point++;
                String spawn = "spawnpoints." + point;
                ArenaData.get().set(spawn + ".material", held.name());
                ArenaData.get().set(spawn + ".name", args[3]);
                ArenaData.get().set(spawn + ".world", location.getWorld().getName());
                setLocation(ArenaData.get(), spawn, location);
                ArenaData.save();
                player.sendMessage(ChatColor.GREEN + "Spawn point " + point + " added to arena " + args[2] + "!");
                return;
            case "arena setmainlobby":
                ArenaConfiguration.get().set("main-lobby.world", location.getWorld().getName());
                setLocation(ArenaConfiguration.get(), "main-lobby", location);
                ArenaConfiguration.save();
                player.sendMessage(ChatColor.GREEN + "Main lobby set!");
                return;
            case "safezone add":
                Location pos1 = WandListener.pos1.get(player.getUniqueId());
                Location pos2 = WandListener.pos2.get(player.getUniqueId());
                if (pos1 == null || pos2 == null) {
                    player.sendMessage(ChatColor.RED + "Pick both corners with the wand (a blaze rod) first");
                    return;
                }
                // Safezones are numbered from 1, and the new one takes the first free number.
                int zone = 1;
                while (ArenaConfiguration.get().getString("Safezones." + zone + ".Safezone.world") != null) zone++;
                String safezone = "Safezones." + zone + ".Safezone";
                ArenaConfiguration.get().set(safezone + ".world", pos1.getWorld().getName());
                setLocation(ArenaConfiguration.get(), safezone + ".pos1", pos1);
                setLocation(ArenaConfiguration.get(), safezone + ".pos2", pos2);
                ArenaConfiguration.save();
                player.sendMessage(ChatColor.GREEN + "Safezone " + zone + " added!");
                return;
            case "armorstand create":
                if (missing(player, args, 5, "/ffa armorstand create <kit> <arena> <name>")) return;
                if (unknownKitOrArena(player, args[2], args[3])) return;
                String standName = args[4].replace("&", "§");
                ArmorStand stand = (ArmorStand) player.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
                stand.setCustomName(standName);
                stand.setCustomNameVisible(true);
                ArmorStandData.load(standName);
                ArmorStandData.get().set("kit", args[2]);
                ArmorStandData.get().set("arena", args[3]);
                ArmorStandData.save();
                player.sendMessage(ChatColor.GREEN + "Armor stand " + standName + ChatColor.GREEN + " created!");
                return;
            case "armorstand edit":
                if (missing(player, args, 5, "/ffa armorstand edit <name> <kit> <arena>")) return;
                ArmorStandData.load(args[2].replace("&", "§"));
                if (unknown(player, ArmorStandData.getfile(), "armor stand", args[2])) return;
                if (unknownKitOrArena(player, args[3], args[4])) return;
                ArmorStandData.get().set("kit", args[3]);
                ArmorStandData.get().set("arena", args[4]);
                ArmorStandData.save();
                player.sendMessage(ChatColor.GREEN + "Armor stand " + args[2] + " now gives kit " + args[3] + " in arena " + args[4] + "!");
                return;
            case "world create":
                if (missing(player, args, 3, "/ffa world create <name>")) return;
                Bukkit.createWorld(new WorldCreator(args[2]));
                player.sendMessage(ChatColor.GREEN + "World " + args[2] + " is ready!");
                return;
            case "world goto":
                if (missing(player, args, 3, "/ffa world goto <world>")) return;
                World world = Bukkit.getWorld(args[2]);
                if (world == null) {
                    player.sendMessage(ChatColor.RED + "There is no world called " + args[2]);
                    return;
                }
                player.teleport(world.getSpawnLocation());
                player.sendMessage(ChatColor.GREEN + "Teleported to " + args[2] + "!");
                return;
            case "kit create":
                if (missing(player, args, 3, "/ffa kit create <name>")) return;
                KitsData.load(args[2]);
                // Slot by slot, empty slots included, so the kit keeps the item positions.
                KitsData.get().set("contents", Arrays.asList(player.getInventory().getContents()));
                KitsData.get().set("effects", new ArrayList<>());
                KitsData.get().set("gamemode", "SURVIVAL");
                KitsData.get().set("Unbreakable", false);
                KitsData.save();
                player.sendMessage(ChatColor.GREEN + "Kit " + args[2] + " created from your inventory!");
                return;
            case "kit edit":
                if (missing(player, args, 3, "/ffa kit edit <name>")) return;
                KitsData.load(args[2]);
                if (unknown(player, KitsData.getfile(), "kit", args[2])) return;
                kitNameMap.put(player.getUniqueId(), args[2]);
                // The button names are what GameRules.onClickGUI matches.
                Inventory editor = Bukkit.createInventory(null, 9, "Kit Editor");
                editor.setItem(1, button(Material.ANVIL, "Unbreakable Items", "Toggle unbreakable items & armors so they wont broke"));
                editor.setItem(3, button(Material.POTION, "Potion Effects", "Gives the kit the potion effects you have now"));
                editor.setItem(5, button(Material.GRASS_BLOCK, "Game Mode", "Change the gamemode of the kit"));
                editor.setItem(7, button(Material.CHEST, "Kit Contents", "Edit the items of the kit"));
                player.openInventory(editor);
                return;
            case "kit remove":
                if (missing(player, args, 3, "/ffa kit remove <name>")) return;
                KitsData.load(args[2]);
                if (unknown(player, KitsData.getfile(), "kit", args[2])) return;
                KitsData.getfile().delete();
                player.sendMessage(ChatColor.GREEN + "Kit " + args[2] + " removed!");
                return;
            default:
                player.sendMessage(ChatColor.RED + "Unknown action, use /ffa arena|safezone|armorstand|world|kit <action>");
        }
    }

    private boolean missing(Player player, String[] args, int words, String usage) {
        if (args.length >= words) {
            return false;
        }
        player.sendMessage(ChatColor.RED + "Usage: " + usage);
        return true;
    }

    private boolean unknown(Player player, File file, String what, String name) {
        if (file.exists()) {
            return false;
        }
        player.sendMessage(ChatColor.RED + "There is no " + what + " called " + name);
        return true;
    }

    private boolean unknownKitOrArena(Player player, String kit, String arena) {
        KitsData.load(kit);
        ArenaData.load(arena);
        return unknown(player, KitsData.getfile(), "kit", kit) || unknown(player, ArenaData.getfile(), "arena", arena);
    }

    private void setLocation(FileConfiguration config, String path, Location location) {
        config.set(path + ".x", location.getX());
        config.set(path + ".y", location.getY());
        config.set(path + ".z", location.getZ());
    }

    private ItemStack button(Material material, String name, String lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GRAY + name);
        meta.setLore(Collections.singletonList(ChatColor.GREEN + lore));
        item.setItemMeta(meta);
        return item;
    }
}
