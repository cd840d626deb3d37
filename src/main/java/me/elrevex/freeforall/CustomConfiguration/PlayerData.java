/*
 * Reads and writes one YAML file per player under "player data", named by the player's UUID.
 * create only makes an empty file when none exists. load points the single shared file and
 * configuration at one player, and get and save then act on that player until the next load, so a
 * load for someone else in between redirects them.
 */
package me.elrevex.freeforall.CustomConfiguration;

import java.io.File;
import java.io.IOException;

import me.elrevex.freeforall.FreeForAll;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Static holder for one player's file in "player data", named by UUID; get and save act on the
 * latest load.
 */
public class PlayerData {

    private static File file;
    private static FileConfiguration playerConfig;

    /**
     * Player is an OfflinePlayer, so create and load build the same path for the same UUID.
     */
    private static File fileOf(OfflinePlayer player) {
        return new File(FreeForAll.getInstance().getDataFolder() + "/player data/" + player.getUniqueId() + ".yml");
    }

    public static void create(Player player){
        File data = fileOf(player);
        if(!data.exists()) {
            try {
                data.createNewFile();
            } catch (IOException e) {
                System.out.println("Couldn't create file");
            }
        }
    }

    public static void load(OfflinePlayer player){
        file = fileOf(player);
        playerConfig = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return playerConfig;
    }

    public static void save(){
        try {
            playerConfig.save(file);
        } catch (IOException e) {
            System.out.println("Couldn't save file");
        }
    }
}
