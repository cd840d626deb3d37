/*
 * Drives a three-step chest menu flow by reacting to clicks in views titled Kits, Arenas and
 * SpawnPoints, matched case-insensitively. Picking a kit icon overwrites the player's inventory
 * with that kit's stored items and opens an arena menu. Picking an available arena opens a
 * one-item spawn menu, and picking that item teleports the player. Kit data comes from
 * KitsConfiguration under kitN.icon and kitN.contains, and arena data from ArenaConfiguration
 * under arenaN.lobby, arenaN.enabled and arenaN.spawn1. The next menu is rebuilt on every click,
 * so nothing is remembered between clicks except the title of the open view.
 */
package me.elrevex.freeforall.Game;

import java.util.ArrayList;
import java.util.List;

import me.elrevex.freeforall.CustomConfiguration.ArenaConfiguration;
import me.elrevex.freeforall.CustomConfiguration.KitsConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no fields, so all state lives in the two configurations and in the title of whatever view
 * the player has open.
 */
public class GUISelector implements Listener {

    /**
     * Builds a kit's contents by keeping only the ItemStack entries of the list at path, in list
     * order; other entries are dropped and the rest close up, so [sword, "x", bow] yields [sword,
     * bow] and the bow moves from slot 2 to slot 1.
     */
    public List<ItemStack> loadlist(String path ) {
        List<ItemStack> items = new ArrayList<>();
        for (Object obj : KitsConfiguration.get().getList(path)) {
            if (obj instanceof ItemStack) {
                ItemStack item = (ItemStack) obj;
                items.add(item);
            }
        }
            return items;

    }

    @EventHandler
    public void guiClick(InventoryClickEvent e) {
        // The four kit icons are read on every click in any inventory, before the title is
        // checked; a kit without an icon gives null here.
        ItemStack icon1 = KitsConfiguration.get().getItemStack("kit1.icon");
        ItemStack icon2 = KitsConfiguration.get().getItemStack("kit2.icon");
        ItemStack icon3 = KitsConfiguration.get().getItemStack("kit3.icon");
        ItemStack icon4 = KitsConfiguration.get().getItemStack("kit4.icon");
        Player player = ((Player) e.getWhoClicked());
        // Both follow-up menus are one row of 9 slots and are built fresh on each click, but each
        // is only shown if a branch below opens it.
        Inventory arena = Bukkit.createInventory(player, 9, "Arenas");
        Inventory spawnpoints = Bukkit.createInventory(player, 9, "SpawnPoints");
        // Menus are told apart only by title, so any other inventory titled "kits" in any letter
        // case is handled here too.
        if (e.getView().getTitle().equalsIgnoreCase("Kits")) {
            // Cancelling before the null check means every click in this view is blocked,
            // including clicks on empty slots, so no item can be taken out of the menu.
            e.setCancelled(true);
            // A click that hits no item leaves nothing to match, and the click stays cancelled.
            if (e.getCurrentItem() == null) {
                return;
            }
            // An arena shows red only when it has neither a lobby section nor enabled set to true;
            // either one alone makes it blue, so a lobby with enabled false still shows blue.
            if ( !ArenaConfiguration.get().contains("arena1.lobby") && !ArenaConfiguration.get().getBoolean("arena1.enabled") ) {
                if (!ArenaConfiguration.get().contains("arena1.lobby") || !ArenaConfiguration.get().getBoolean("arena1.enabled")) {
                    ItemStack arena1 = new ItemStack(Material.RED_TERRACOTTA);
                    ItemMeta arena1meta = arena1.getItemMeta();
                    arena1meta.setLocalizedName(ChatColor.RED + "Arena 1");
                    arena1meta.setDisplayName(ChatColor.RED + "Arena 1");
                    arena1.setItemMeta(arena1meta);
                    // Each arena adds exactly one item and addItem fills the first empty slot, so
                    // arenas 1 to 4 take slots 0 to 3 in order.
                    arena.addItem(arena1);

                }
            } else {
                ItemStack arena1 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta arena1meta = arena1.getItemMeta();
                arena1meta.setLocalizedName(ChatColor.AQUA + "Arena 1");
                arena1meta.setDisplayName(ChatColor.AQUA + "Arena 1");
                arena1.setItemMeta(arena1meta);
                arena.addItem(arena1);
            }

            // Same colour rule as arena 1: a lobby section or enabled true gives blue, otherwise
            // red.
            if (!ArenaConfiguration.get().contains("arena2.lobby") && !ArenaConfiguration.get().getBoolean("arena2.enabled")) {
                if (!ArenaConfiguration.get().contains("arena2.spawn1.x") || !ArenaConfiguration.get().getBoolean("arena2.enabled")) {
                    ItemStack arena2 = new ItemStack(Material.RED_TERRACOTTA);
                    ItemMeta arena2meta = arena2.getItemMeta();
                    arena2meta.setLocalizedName(ChatColor.RED + "Arena 2");
                    arena2meta.setDisplayName(ChatColor.RED + "Arena 2");
                    arena2.setItemMeta(arena2meta);
                    arena.addItem(arena2);
                }
            } else {
                ItemStack arena2 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta arena2meta = arena2.getItemMeta();
                arena2meta.setLocalizedName(ChatColor.AQUA + "Arena 2");
                arena2meta.setDisplayName(ChatColor.AQUA + "Arena 2");
                arena2.setItemMeta(arena2meta);
                arena.addItem(arena2);
            }

            // Same colour rule for arena 3.
            if (!ArenaConfiguration.get().contains("arena3.lobby") && !ArenaConfiguration.get().getBoolean("arena3.enabled")) {

                if (!ArenaConfiguration.get().contains("arena3.lobby") || !ArenaConfiguration.get().getBoolean("arena3.enabled")) {
                    ItemStack arena3 = new ItemStack(Material.RED_TERRACOTTA);
                    ItemMeta arena3meta = arena3.getItemMeta();
                    arena3meta.setLocalizedName(ChatColor.RED + "Arena 3");
                    arena3meta.setDisplayName(ChatColor.RED + "Arena 3");
                    arena3.setItemMeta(arena3meta);
                    arena.addItem(arena3);
                }
            }else{   ItemStack arena3 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta arena3meta = arena3.getItemMeta();
                arena3meta.setLocalizedName(ChatColor.AQUA + "Arena 3");
                arena3meta.setDisplayName(ChatColor.AQUA + "Arena 3");
                arena3.setItemMeta(arena3meta);
                arena.addItem(arena3);
            }

            // Same colour rule for arena 4.
            if (!ArenaConfiguration.get().contains("arena4.lobby") && !ArenaConfiguration.get().getBoolean("arena4.enabled")) {
                if (!ArenaConfiguration.get().contains("arena4.lobby") || !ArenaConfiguration.get().getBoolean("arena4.enabled")) {
                    ItemStack arena4 = new ItemStack(Material.RED_TERRACOTTA);
                    ItemMeta arena4meta = arena4.getItemMeta();
                    arena4meta.setDisplayName(ChatColor.RED + "Arena 4");
                    arena4.setItemMeta(arena4meta);
                    arena.addItem(arena4);
                }
            }else{
                ItemStack arena4 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta arena4meta = arena4.getItemMeta();
                arena4meta.setLocalizedName(ChatColor.AQUA + "Arena 4");
                arena4meta.setDisplayName(ChatColor.AQUA + "Arena 4");
                arena4.setItemMeta(arena4meta);
                arena.addItem(arena4);
            }

            Inventory playerInventory = player.getInventory();
            // kits that were never configured have no icon and are skipped
            if (icon1 != null && e.getCurrentItem().getType().equals(icon1.getType())) {
                // setContents replaces the whole player inventory, so whatever the player held is
                // lost and slots past the end of the kit list are left empty.
                playerInventory.setContents(loadlist("kit1.contains").toArray(new ItemStack[0]));
                // The kit is given before the arena menu opens, so it is kept even if the player
                // then closes the menu without choosing.
                player.openInventory(arena);
            }else
            if (icon2 != null && e.getCurrentItem().getType().equals(icon2.getType())) {
                playerInventory.setContents(loadlist("kit2.contains").toArray(new ItemStack[0]));
                player.openInventory(arena);
            }else
            if (icon3 != null && e.getCurrentItem().getType().equals(icon3.getType())) {
                playerInventory.setContents(loadlist("kit3.contains").toArray(new ItemStack[0]));
                player.openInventory(arena);
            }else
            if (icon4 != null && e.getCurrentItem().getType().equals(icon4.getType())) {
                playerInventory.setContents(loadlist("kit4.contains").toArray(new ItemStack[0]));
                player.openInventory(arena);
            }

        }else
        if (e.getView().getTitle().equalsIgnoreCase("Arenas")) {
            // Clicks in the arena menu are blocked the same way as in the kit menu.
            e.setCancelled(true);
            if (e.getCurrentItem() == null) {
                return;
            }
            // Only blue terracotta whose name includes the aqua colour code matches, so red arenas
            // do nothing when clicked.
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Arena 1")) {
                // The spawn menu is empty when built, so this single item lands in slot 0 and is
                // the only choice offered.
                ItemStack spawnpoint1 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta spawnpoint1meta = spawnpoint1.getItemMeta();
                spawnpoint1meta.setDisplayName(ChatColor.AQUA + "Spawn 1");
                spawnpoint1.setItemMeta(spawnpoint1meta);
                spawnpoints.addItem(spawnpoint1);
                player.openInventory(spawnpoints);
            }
            // These checks are separate ifs, but the names differ, so at most one of them fires
            // per click.
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Arena 2")) {

                ItemStack spawnpoint2 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta spawnpoint2meta = spawnpoint2.getItemMeta();
                spawnpoint2meta.setDisplayName(ChatColor.AQUA + "Spawn 2");
                spawnpoint2.setItemMeta(spawnpoint2meta);
                spawnpoints.addItem(spawnpoint2);
                player.openInventory(spawnpoints);

            }
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Arena 3")) {

                ItemStack spawnpoint3 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta spawnpoint3meta = spawnpoint3.getItemMeta();
                spawnpoint3meta.setDisplayName(ChatColor.AQUA + "Spawn 3");
                spawnpoint3.setItemMeta(spawnpoint3meta);
                spawnpoints.addItem(spawnpoint3);
                 player.openInventory(spawnpoints);
            }
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Arena 4")) {
                ItemStack spawnpoint4 = new ItemStack(Material.BLUE_TERRACOTTA, 1);
                ItemMeta spawnpoint4meta = spawnpoint4.getItemMeta();
                spawnpoint4meta.setDisplayName(ChatColor.AQUA + "Spawn 4");
                spawnpoint4.setItemMeta(spawnpoint4meta);
                spawnpoints.addItem(spawnpoint4);
                 player.openInventory(spawnpoints);

            }
        }else
            if (e.getView().getTitle().equalsIgnoreCase("SpawnPoints")){
            // Clicks in the spawn menu are blocked the same way, and an empty slot ends the
            // handling.
            e.setCancelled(true);
            if (e.getCurrentItem() == null) {
                return;
            }
            // "Spawn N" names arena N, not a spawn index. It always teleports to that arena's
            // spawn1, in the world named by the arena's lobby, or the player's own world without
            // one. getDouble gives 0 for a missing coordinate, so an unset axis puts the player at
            // 0 on it.
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Spawn 1")) {
                Double x = ArenaConfiguration.get().getDouble("arena1.spawn1.x");
                Double y = ArenaConfiguration.get().getDouble("arena1.spawn1.y");
                Double z = ArenaConfiguration.get().getDouble("arena1.spawn1.z");
                // The world name falls back to the player's current world only when
                // arena1.lobby.world is absent from the configuration.
                World world = Bukkit.getWorld(ArenaConfiguration.get().getString("arena1.lobby.world", player.getWorld().getName()));
                // This Location constructor sets yaw and pitch to 0, so the player always arrives
                // facing the same fixed direction whatever way they were looking.
                player.teleport(new Location(world, x, y, z));
                // The menu is closed only after the teleport call.
                player.closeInventory();
            }
            // Same as the Spawn 1 branch, using arena2.spawn1 and arena2.lobby.world.
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Spawn 2")) {
                Double x = ArenaConfiguration.get().getDouble("arena2.spawn1.x");
                Double y = ArenaConfiguration.get().getDouble("arena2.spawn1.y");
                Double z = ArenaConfiguration.get().getDouble("arena2.spawn1.z");
                World world = Bukkit.getWorld(ArenaConfiguration.get().getString("arena2.lobby.world", player.getWorld().getName()));
                player.teleport(new Location(world, x, y, z));
                player.closeInventory();
            }
            // Same as the Spawn 1 branch, using arena3.spawn1 and arena3.lobby.world.
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Spawn 3")) {
                Double x = ArenaConfiguration.get().getDouble("arena3.spawn1.x");
                Double y = ArenaConfiguration.get().getDouble("arena3.spawn1.y");
                Double z = ArenaConfiguration.get().getDouble("arena3.spawn1.z");
                World world = Bukkit.getWorld(ArenaConfiguration.get().getString("arena3.lobby.world", player.getWorld().getName()));
                player.teleport(new Location(world, x, y, z));
                player.closeInventory();
            }
            // Same as the Spawn 1 branch, using arena4.spawn1 and arena4.lobby.world.
            if (e.getCurrentItem().getType().equals(Material.BLUE_TERRACOTTA) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Spawn 4")) {
                Double x = ArenaConfiguration.get().getDouble("arena4.spawn1.x");
                Double y = ArenaConfiguration.get().getDouble("arena4.spawn1.y");
                Double z = ArenaConfiguration.get().getDouble("arena4.spawn1.z");
                World world = Bukkit.getWorld(ArenaConfiguration.get().getString("arena4.lobby.world", player.getWorld().getName()));
                player.teleport(new Location(world, x, y, z));
                player.closeInventory();
            }

        }

    }
}
