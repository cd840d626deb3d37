/*
 * On join, when the scoreboard config enables it, starts a per-player repeating task that rebuilds
 * a sidebar from the configured title and lines, shows it to the player, and stops once they go
 * offline. When the PlaceholderAPI plugin is loaded it fills the placeholders; otherwise only
 * %player% and %server_online% are replaced here.
 */
package me.elrevex.freeforall.Messages;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.elrevex.freeforall.CustomConfiguration.ScoreboardConfiguration;
import me.elrevex.freeforall.FreeForAll;
import me.elrevex.freeforall.Game.Scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;

public class ScoreboardListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        final Player player = e.getPlayer();

        // A missing key reads as false through Bukkit's getBoolean, so the scoreboard stays off
        // unless it is set.
        if (ScoreboardConfiguration.get().getBoolean("scoreboard.enabled")) {
            toggleScoreboard(player, true);
        }
    }

    /**
     * Only a true toggle does anything, and each such call starts its own repeating task for this
     * player, which ends once the player has quit.
     */
    public static void toggleScoreboard(Player player, boolean toggle) {
        if (toggle) {
            // Rebuilds the sidebar every 20 ticks (one second)
            new BukkitRunnable() {
                @Override
                public void run() {
                    // This check is the only thing that stops the task; without it, rebuilds would
                    // go on for a player who has left.
                    if (!player.isOnline()) {
                        cancel();
                        return;
                    }

                    // A fresh Scoreboard object is built on every run, so config edits show up
                    // within a second.
                    Scoreboard sidebar = new Scoreboard(ScoreboardConfiguration.get().getString("scoreboard.title").replace("&", "§"), "mainScoreboard");

                    List<String> scoreboardLines = ScoreboardConfiguration.get().getStringList("scoreboard.lines");

                    if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) {
                        scoreboardLines.replaceAll(line -> line.replace("%player%", player.getName()));
                    }

                    // Placeholders are resolved before the colour codes are converted.
                    if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {

                        for (String string : scoreboardLines) {

                            string = PlaceholderAPI.setPlaceholders(player, string);
                            // "&" is not a special regex character, so replaceAll swaps it
                            // literally: "&aKills" becomes "§aKills".
                            sidebar.add(string.replaceAll("&", "§"));
                        }
                    } else {
                        for (String string : scoreboardLines) {

                            // For example, with 5 players online, "&7Online: %server_online%"
                            // becomes "§7Online: 5".
                            sidebar.add(string.replaceAll("&", "§").replaceAll("%player%", player.getName()).replace("%server_online%", Bukkit.getOnlinePlayers().size() + ""));

                        }
                    }

                    if (player.getScoreboard() != null) {
                        player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
                    }
                    // The new sidebar replaces the one cleared above, in both branches.
                    sidebar.apply(player);
                }
            }.runTaskTimer(FreeForAll.getInstance(), 0L, 20L);
        }
    }


}
