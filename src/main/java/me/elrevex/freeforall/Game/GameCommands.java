package me.elrevex.freeforall.game;

import java.util.Arrays;
import java.util.List;

import me.elrevex.freeforall.FreeForAll;
import me.elrevex.freeforall.customconfiguration.KitsConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * Runs /joingame and /kit for players only; any other sender gets no reply. Both commands must be
 * declared in plugin.yml, because getCommand's result is used without a check.
 */
public class GameCommands implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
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
                            KitsConfiguration.get().set("kit1.contains",myList.stream().filter(item -> item !=null).toArray());
                            KitsConfiguration.save();
                            player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 1");
                            }
                            if (args[1].equalsIgnoreCase("2"))
                            {
                                KitsConfiguration.get().set("kit2.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit2.name",args[2]);
                                KitsConfiguration.get().set("kit2.contains",myList.stream().filter(item -> item !=null).toArray());
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 2");
                            }
                            if (args[1].equalsIgnoreCase("3"))
                            {
                                KitsConfiguration.get().set("kit3.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit3.name",args[2]);
                                KitsConfiguration.get().set("kit3.contains",myList.stream().filter(item -> item !=null).toArray());
                                KitsConfiguration.save();
                                player.sendMessage(ChatColor.GREEN + "You have set your items in your inventory to kit 3");
                            }
                            if (args[1].equalsIgnoreCase("4"))
                            {
                                KitsConfiguration.get().set("kit4.icon", ((Player) sender).getInventory().getItemInMainHand());
                                KitsConfiguration.get().set("kit4.name",args[2]);
                                KitsConfiguration.get().set("kit4.contains",myList.stream().filter(item -> item !=null).toArray());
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
        // Every path returns false, so Bukkit also shows the command's usage text.
        return false;
    }
}
