/*
 * Handles three player commands: /ffa for arena, spawn point, armor stand, world and kit setup;
 * /joingame, which opens a nine-slot Kits menu of saved kit icons; and /kit, which saves the
 * sender's inventory or held item as one of four numbered kits in KitsConfiguration. onCommand
 * picks the branch by comparing the command's name with each registered command in turn, and hands
 * every /ffa call with arguments to ffa. ffa turns the first two arguments into an action and
 * checks the word count for it, then runs the action. Each data store is used in the same order:
 * load(name), then get().set(...), then save(). unknown and setLocation are small helpers shared
 * by the actions.
 */
package me.elrevex.freeforall.Commands;

import java.util.ArrayList;
import java.util.Arrays;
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
import me.elrevex.freeforall.Game.GameRules;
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
import org.jetbrains.annotations.NotNull;

/**
 * Runs /joingame and /kit for players only; any other sender gets no reply. Both commands must be
 * declared in plugin.yml, because getCommand's result is used without a check.
 */
public class GameCommands implements CommandExecutor {
    // The kit each player is editing, set by /ffa kit edit and read by the Kit Editor in GameRules.
    public static Map<UUID, String> kitNameMap = new HashMap<>();

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Senders that are not players fall straight through to the final return true, so they see
        // neither output nor usage text.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // The "ffa" command is looked up first for every command, so it must be declared as
            // well, or getName() fails on null before /joingame or /kit are reached.
            if (FreeForAll.getInstance().getCommand("ffa").getName().equalsIgnoreCase(command.getName())) {
                // Without an action, /ffa shows its usage text.
                if (args.length == 0) {
                    return false;
                }
                ffa(player, args);
                return true;
            }
            // There is no return after opening the menu, so a /joingame call goes on to the /kit
            // check, fails it, and ends at return true.
            if (FreeForAll.getInstance().getCommand("joingame").getName().equalsIgnoreCase(command.getName())) {
                // This title must stay "Kits" for GUISelector to handle clicks in the menu.
                Inventory kits = Bukkit.createInventory(player, 9, "Kits");

                // getItemStack returns null for a kit whose icon path was never set, which the
                // null checks below rely on.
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
                    // /kit set <1-4> <name> needs three arguments. Any /kit call with fewer, other
                    // than /kit seticon, gets the message in the else branch.
                    if (args.length > 2) {
                        // Only "set" is handled here. A call such as "/kit seticon 1 x" has three
                        // arguments, so it skips the error message below and is handled by the
                        // seticon block further down.
                        if (args[0].equalsIgnoreCase("set")) {
                            Inventory inventory = player.getInventory();
                            // Every slot is captured before the kit number is checked. A number
                            // outside 1 to 4 saves nothing and sends no reply.
                            List<ItemStack> contents = Arrays.asList(inventory.getContents());
                            // The four kit checks are separate ifs with no else, and each writes
                            // the same three keys under its own kitN prefix.
                            if (args[1].equalsIgnoreCase("1")) {
                            // The held item becomes the kit's button in the Kits menu. Clicks
                            // there are matched to it by material.
                            KitsConfiguration.get().set("kit1.icon", ((Player) sender).getInventory().getItemInMainHand());
                            KitsConfiguration.get().set("kit1.name",args[2]);
                            // Empty slots are filtered out, so the stored list keeps item order
                            // but not slot positions.
                            KitsConfiguration.get().set("kit1.contains",contents.stream().filter(item -> item !=null).collect(Collectors.toList()));
                            KitsConfiguration.save();
                            player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 1");
                            }
                            if (args[1].equalsIgnoreCase("2"))
                            {
                                KitsConfiguration.get().set("kit2.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit2.name",args[2]);
                                KitsConfiguration.get().set("kit2.contains",contents.stream().filter(item -> item !=null).collect(Collectors.toList()));
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 2");
                            }
                            if (args[1].equalsIgnoreCase("3"))
                            {
                                KitsConfiguration.get().set("kit3.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit3.name",args[2]);
                                KitsConfiguration.get().set("kit3.contains",contents.stream().filter(item -> item !=null).collect(Collectors.toList()));
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 3");
                            }
                            if (args[1].equalsIgnoreCase("4"))
                            {
                                KitsConfiguration.get().set("kit4.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit4.name",args[2]);
                                KitsConfiguration.get().set("kit4.contains",contents.stream().filter(item -> item !=null).collect(Collectors.toList()));
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 4");
                            }
                        }
                    }else if (args.length == 0 || !args[0].equalsIgnoreCase("seticon")) {
                        // For example, "/kit set 1" (two arguments) and "/kit" both land here,
                        // while "/kit seticon 2" does not, because its first word is seticon.
                        player.sendMessage(ChatColor.RED + "You need to specify a kit number and a name");
                    }
                // Replaces only the icon. The kit's items and name stay as they were saved.
                if (args.length > 0 && args[0].equalsIgnoreCase("seticon")) {
                    // Only a bare "/kit seticon" reaches this message. An id outside 1 to 4 gets
                    // the usage message in the final else instead.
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
        // Returning true for /joingame and /kit means Bukkit never prints their usage text, even
        // when the arguments were wrong.
        return true;
    }

    /**
     * The first two arguments select the action, and the arguments after them are its names.
     * Successful actions end with a shared "Done" reply, while failures and kit edit return early
     * without it.
     */
    private void ffa(Player player, String[] args) {
        // With a single argument the action keeps a trailing space, for example "arena ". That
        // never matches a case, and every word minimum is at least 2, so any one-word /ffa call
        // gets the missing-word message.
        String action = (args[0] + " " + (args.length > 1 ? args[1] : "")).toLowerCase();
        // These are the total argument counts each action reads: "arena edit <arena> <spawn>"
        // needs 4, "armorstand create|edit" with three names needs 5, setmainlobby and safezone
        // add need 2, and everything else needs 3. An unknown action such as "/ffa foo bar"
        // therefore gets the missing-word message before it can reach the default case.
        int words = action.equals("arena edit") ? 4 : action.startsWith("armorstand") ? 5 : action.matches("arena setmainlobby|safezone add") ? 2 : 3;
        if (args.length < words) {
            player.sendMessage(ChatColor.RED + "A word is missing, see /help");
            return;
        }
        // The action is lowercased, so subcommands match in any case. The names in args[2] and
        // later keep the case they were typed in.
        switch (action) {
            case "arena create":
                // Unlike edit, create does no existence check before it saves.
                ArenaData.load(args[2]);
                ArenaData.save();
                break;
            case "arena edit":
                ArenaData.load(args[2]);
                // The held material is read before the arena check, but it is only used once the
                // arena is known to exist.
                Material held = player.getInventory().getItemInMainHand().getType();
                if (unknown(player, ArenaData.getfile().exists(), "arena", args[2])) return;
                if (held == Material.AIR) {
                    player.sendMessage(ChatColor.RED + "Hold an item for the spawn point");
                    return;
                }
                int point = 0;
                while (ArenaData.get().getString("spawnpoints." + point + ".material") != null) point++;
                ArenaData.get().set("spawnpoints." + point + ".material", held.name());
                ArenaData.get().set("spawnpoints." + point + ".name", args[3]);
                // Only the world name and x, y and z are stored, not yaw or pitch, so the player's
                // facing direction is not kept.
                setLocation(ArenaData.get(), "spawnpoints." + point, player.getLocation());
                ArenaData.save();
                break;
            case "arena setmainlobby":
                // The main lobby goes into ArenaConfiguration rather than into any single arena's
                // ArenaData.
                setLocation(ArenaConfiguration.get(), "main-lobby", player.getLocation());
                ArenaConfiguration.save();
                break;
            case "safezone add":
                // A false result ends the action without the "Done" reply.
                if (!WandListener.addSafezone(player)) return;
                break;
            case "armorstand create":
            case "armorstand edit":
                boolean create = action.endsWith("create");
                // The layouts differ: "armorstand create <kit> <arena> <name>" against "armorstand
                // edit <name> <kit> <arena>". The & to § swap lets the name carry colour codes,
                // and the data file is loaded under the converted name.
                String standName = args[create ? 4 : 2].replace("&", "§");
                String kit = args[create ? 2 : 3];
                String arena = args[create ? 3 : 4];
                ArmorStandData.load(standName);
                KitsData.load(kit);
                ArenaData.load(arena);
                // Each load must run before its getfile().exists() check. create skips the armor
                // stand check, but both actions need an existing kit and arena. The ||
                // short-circuit stops at the first missing name, so only one message is sent.
                if ((!create && unknown(player, ArmorStandData.getfile().exists(), "armor stand", standName))
                        || unknown(player, KitsData.getfile().exists(), "kit", kit) || unknown(player, ArenaData.getfile().exists(), "arena", arena)) return;
                if (create) {
                    // The stand is spawned at the player's position in the player's world. The
                    // cast is needed because spawnEntity returns a plain Entity.
                    ArmorStand stand = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
                    stand.setCustomName(standName);
                    stand.setCustomNameVisible(true);
                }
                // For edit, no entity is touched: only the saved kit and arena for that name are
                // rewritten.
                ArmorStandData.get().set("kit", kit);
                ArmorStandData.get().set("arena", arena);
                ArmorStandData.save();
                break;
            case "world create":
                // Bukkit's createWorld loads the named world if it exists on disk, and otherwise
                // generates it.
                Bukkit.createWorld(new WorldCreator(args[2]));
                break;
            case "world goto":
                // getWorld only finds loaded worlds, so a world that is on disk but not loaded is
                // reported as unknown.
                World world = Bukkit.getWorld(args[2]);
                if (unknown(player, world != null, "world", args[2])) return;
                player.teleport(world.getSpawnLocation());
                break;
            case "kit create":
                // There is no existence check, so running create again on an existing kit
                // overwrites its contents and resets effects, gamemode and Unbreakable to these
                // defaults.
                KitsData.load(args[2]);
                // Slot by slot, empty slots included, so the kit keeps the item positions.
                KitsData.get().set("contents", Arrays.asList(player.getInventory().getContents()));
                KitsData.get().set("effects", new ArrayList<>());
                KitsData.get().set("gamemode", "SURVIVAL");
                KitsData.get().set("Unbreakable", false);
                KitsData.save();
                break;
            case "kit edit":
            case "kit remove":
                KitsData.load(args[2]);
                if (unknown(player, KitsData.getfile().exists(), "kit", args[2])) return;
                // remove deletes the kit's file and breaks out of the switch, so it still gets the
                // "Done" reply.
                if (action.endsWith("remove")) {
                    KitsData.getfile().delete();
                    break;
                }
                // The name must be stored before the editor opens, because the Kit Editor reads
                // kitNameMap to know which kit is being edited.
                kitNameMap.put(player.getUniqueId(), args[2]);
                GameRules.openKitEditor(player);
                // return rather than break, so opening the editor sends no "Done" message.
                return;
            default:
                player.sendMessage(ChatColor.RED + "Unknown action, see /help");
                return;
        }
        // The reply echoes the raw arguments, for example "Done: /ffa world create lobby".
        player.sendMessage(ChatColor.GREEN + "Done: /ffa " + String.join(" ", args));
    }

    /**
     * Returns true when the named thing is missing, after telling the player. Every caller returns
     * at once on true.
     */
    private boolean unknown(Player player, boolean exists, String what, String name) {
        if (exists) {
            return false;
        }
        player.sendMessage(ChatColor.RED + "There is no " + what + " called " + name);
        return true;
    }

    /** Writes the location's world, x, y and z under path. */
    private void setLocation(FileConfiguration config, String path, Location location) {
        // getWorld() is dereferenced directly, so the location passed in must have a world.
        config.set(path + ".world", location.getWorld().getName());
        config.set(path + ".x", location.getX());
        config.set(path + ".y", location.getY());
        config.set(path + ".z", location.getZ());
    }
}
