package me.elrevex.freeforall.Messages;

import me.clip.placeholderapi.PlaceholderAPI;
import me.elrevex.freeforall.CustomConfiguration.ArenaConfiguration;
import me.elrevex.freeforall.CustomConfiguration.MessagesConfiguration;
import me.elrevex.freeforall.CustomConfiguration.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listener that sets up per-player data, join and quit messages, and sends joining players to
 * the main lobby.
 */
public class JoinLeave implements Listener {
    @EventHandler
    public void playerJoin(PlayerJoinEvent e){
        Player player = e.getPlayer();
        PlayerData.create(player);
        PlayerData.load(player);
        PlayerData.get().addDefault("kills",null);
        PlayerData.get().addDefault("deaths",null);
        PlayerData.save();
        // Colour codes are converted before placeholders are filled, so any & in placeholder
        // output stays as plain text.
        String joinText =  MessagesConfiguration.get().getString("joinmessage").replace("&", "§");
        // PlaceholderAPI is a soft dependency, so its classes are only there when it is loaded.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) joinText = PlaceholderAPI.setPlaceholders(player, joinText);
        e.setJoinMessage(joinText);
        // getDouble gives 0 for a missing key, so only the world check can fail here.
        Double x = ArenaConfiguration.get().getDouble("main-lobby.x");
        Double y = ArenaConfiguration.get().getDouble("main-lobby.y");
        Double z = ArenaConfiguration.get().getDouble("main-lobby.z");
        World world = null;
        if (ArenaConfiguration.get().getString("main-lobby.world") != null){
            world = Bukkit.getWorld(ArenaConfiguration.get().getString("main-lobby.world"));
        }
        // Anyone is sent to the lobby when one is set; without it, operators are told how to set
        // one and everyone else gets nomainlobbyfound.
        if (player.isOp() && (x == null || y == null || z == null || world == null)){
            player.sendMessage(MessagesConfiguration.get().getString("nomainlobbyfoundAdmin").replace("&","§"));
        } else if (x != null && y != null && z != null && world != null) {
            if (x != null && y != null && z != null && world != null)
                player.teleport(new Location(world,x,y,z));
        } else {
            player.sendMessage(MessagesConfiguration.get().getString("nomainlobbyfound").replace("&", "§"));
        }
    }
    @EventHandler
    public void playerQuit(PlayerQuitEvent e){
        Player player = e.getPlayer();
        PlayerData.load(player);
        // Clears match state on quit, so the saved data never shows a player still in an arena.
        PlayerData.get().set("InGame",false);
        PlayerData.get().set("Arena",null);
        PlayerData.save();
        String quitText =  MessagesConfiguration.get().getString("leavemessage").replace("&", "§");
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) quitText = PlaceholderAPI.setPlaceholders(player, quitText);
        e.setQuitMessage(quitText);
    }
}
