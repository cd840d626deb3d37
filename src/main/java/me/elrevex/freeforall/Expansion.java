package me.elrevex.freeforall;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.elrevex.freeforall.CustomConfiguration.PlayerData;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Serves the %freeforall_<param>% placeholders through PlaceholderAPI.
 */
public class Expansion extends PlaceholderExpansion {
    private final FreeForAll plugin;

    public Expansion(FreeForAll plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public @NotNull String getIdentifier() {
        return "freeforall";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.4";
    }

    @Override
    public boolean persist() {
        // Keeps this expansion registered when PlaceholderAPI reloads its expansions.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        // Without a player there is nothing to tell, and PlaceholderAPI leaves the text as it is.
        if (player == null) {
            return null;
        }
        if (params.equalsIgnoreCase("player_health")) {
            // Only an online player has health.
            Player on = player.getPlayer();
            return on == null ? null : Double.toString(on.getHealth());
        } else
        if(params.equalsIgnoreCase("player_kills")){
            // Loads this player's data before reading the kills count from it.
            PlayerData.load(player);
            return Integer.toString(PlayerData.get().getInt("kills"));
        }
        else
        if(params.equalsIgnoreCase("player_deaths")){
            PlayerData.load(player);
            return Integer.toString(PlayerData.get().getInt("deaths"));
        }
        else
        if(params.equalsIgnoreCase("player_status")){
            PlayerData.load(player);
            // InGame is set when a player enters a match and cleared on death and quit; missing
            // reads as not in game.
            if(PlayerData.get().getBoolean("InGame")) {
                return "In Game";
            }
            return "Not in Game";
        }
        else
        if(params.equalsIgnoreCase("player_arena")){
            PlayerData.load(player);
            if(PlayerData.get().getString("Arena") == null) {
                return "Not in Game";
            }
            return PlayerData.get().getString("Arena");
        }
        return null;
    }
}
