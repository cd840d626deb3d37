package me.elrevex.freeforall.CustomConfiguration;

import java.io.File;
import java.io.IOException;

import me.elrevex.freeforall.FreeForAll;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Static holder for one armor stand's file in the armorstands folder, named by the stand's
 * colour-translated name.
 */
public class ArmorStandData {

    private static File file;
    private static FileConfiguration config;

    public static void load(String name){
        // A missing file gives an empty configuration, and save creates it.
        file = new File(getfolder(), name + ".yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save(){
        try {
            config.save(file);
        } catch (IOException e) {
            System.out.println("Couldn't save file");
        }
    }

    public static File getfile() {
        return file;
    }

    public static File getfolder() {
        return new File(FreeForAll.getInstance().getDataFolder() + "/armorstands");
    }
}
