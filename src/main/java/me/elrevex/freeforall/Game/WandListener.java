package me.elrevex.freeforall.Game;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.elrevex.freeforall.CustomConfiguration.ArenaConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * The safezone wand: with a blaze rod in hand, a left click on a block picks corner 1 and a right
 * click corner 2, for /ffa safezone add.
 */
public class WandListener implements Listener {
    public static Map<UUID, Location> pos1 = new HashMap<>();
    public static Map<UUID, Location> pos2 = new HashMap<>();

    @EventHandler
    public void onWandClick(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if (e.getClickedBlock() == null || player.getInventory().getItemInMainHand().getType() != Material.BLAZE_ROD) {
            return;
        }
        Location location = e.getClickedBlock().getLocation();
        String at = location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ();
        if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
            pos1.put(player.getUniqueId(), location);
            player.sendMessage(ChatColor.GREEN + "Position 1 set to " + at);
        } else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            pos2.put(player.getUniqueId(), location);
            player.sendMessage(ChatColor.GREEN + "Position 2 set to " + at);
        }
        // The wand neither breaks nor uses the block.
        e.setCancelled(true);
    }

    /**
     * /ffa safezone add: the player's two corners become the next safezone in arena.yml, numbered
     * from 1 at the first free number. False, with a message, while a corner is missing.
     */
    public static boolean addSafezone(Player player) {
        Location corner1 = pos1.get(player.getUniqueId());
        Location corner2 = pos2.get(player.getUniqueId());
        if (corner1 == null || corner2 == null) {
            player.sendMessage(ChatColor.RED + "Pick both corners with the wand (a blaze rod) first");
            return false;
        }
        int zone = 1;
        while (ArenaConfiguration.get().getString("Safezones." + zone + ".Safezone.world") != null) zone++;
        String safezone = "Safezones." + zone + ".Safezone.";
        ArenaConfiguration.get().set(safezone + "world", corner1.getWorld().getName());
        ArenaConfiguration.get().set(safezone + "pos1.x", corner1.getX());
        ArenaConfiguration.get().set(safezone + "pos1.y", corner1.getY());
        ArenaConfiguration.get().set(safezone + "pos1.z", corner1.getZ());
        ArenaConfiguration.get().set(safezone + "pos2.x", corner2.getX());
        ArenaConfiguration.get().set(safezone + "pos2.y", corner2.getY());
        ArenaConfiguration.get().set(safezone + "pos2.z", corner2.getZ());
        ArenaConfiguration.save();
        return true;
    }
}
