/*
 * Keeps messages.yml as one shared configuration: setup copies the bundled file into the data
 * folder when absent and parses it, get returns the parsed object, and reload parses the file
 * again so edits made on disk take effect.
 */
package me.elrevex.freeforall.CustomConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.elrevex.freeforall.FreeForAll;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Static holder for messages.yml, written from the bundled file when missing; setup must run first.
 */
public class MessagesConfiguration {

    private static File file;
    private static FileConfiguration config;

    public static void setup(){
        file = new File(FreeForAll.getInstance().getDataFolder() + "/messages.yml");
        if(!file.exists()) {
            try {
                Files.copy(FreeForAll.getInstance().getResource("messages.yml"), file.toPath());
            } catch (IOException e) {
                System.out.println("Couldn't create file");
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return config;
    }

    /**
     * Assigns a new object, so any caller still holding the one an earlier get returned keeps
     * reading the old values; setup must have run to set file.
     */
    public static void reload(){
        config = YamlConfiguration.loadConfiguration(file);
    }
}
