/*
 * Keeps one shared YAML configuration for arena.yml in static fields. setup creates the file from
 * a bundled resource on first run and loads it, get exposes it, save writes changes back and
 * reload re-reads it from disk. setup must run before the other methods, since they use the file
 * and the configuration it sets.
 */
package me.elrevex.freeforall.CustomConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import me.elrevex.freeforall.FreeForAll;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ArenaConfiguration {

    private static File file;
    private static FileConfiguration arenaConfig;

    public static void setup(){
        file = new File(FreeForAll.getInstance().getDataFolder() + "/arena.yml");
        if(!file.exists()) {
            try {
                file.createNewFile();

                // REPLACE_EXISTING is needed because createNewFile has just made an empty
                // arena.yml, which the bundled arenas.yml resource now overwrites.
                Files.copy(FreeForAll.getInstance().getResource("arenas.yml"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                System.out.println("Couldn't create file");
            }
        }
        // Loads even if creating or copying failed, so later calls on the configuration still have
        // an object to work with.
        arenaConfig = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return arenaConfig;
    }

    public static void save(){
        try {
            arenaConfig.save(file);
        } catch (IOException e) {
            System.out.println("Couldn't save file");
        }
    }

    public static void reload(){
        arenaConfig = YamlConfiguration.loadConfiguration(file);
    }
}
