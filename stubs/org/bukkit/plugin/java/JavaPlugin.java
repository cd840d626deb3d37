// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the server's loader before onEnable. */
    public void init(String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {}
    public void onDisable() {}

    @Override
    public String getName() { return name; }
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }
    /**
     * Unlike Bukkit, no plugin-prefixed name or owner check is tried; only the lowercased name is
     * looked up.
     */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }
    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /** Rereads config.yml from the data folder, with the bundled config.yml as its defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream bundled = getResource("config.yml");
        if (bundled != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(bundled, StandardCharsets.UTF_8)));
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        // With no bundled config.yml this fails with a NullPointerException from Files.copy;
        // Bukkit throws IllegalArgumentException instead.
        try (InputStream bundled = getResource("config.yml")) {
            file.getParentFile().mkdirs();
            Files.copy(bundled, file.toPath());
        } catch (IOException e) {
            Bukkit.getServer().log("Could not save config.yml: " + e);
        }
    }
}
