/*
 * Starts the plugin. It stores itself in a static INSTANCE that other classes reach through
 * getInstance, then hooks a placeholder expansion when PlaceholderAPI is loaded. On first run it
 * makes the data folder and its subfolders. Finally it binds commands, registers event listeners
 * and sets up each configuration file. INSTANCE is assigned first because the steps after it, and
 * the classes they start, may call getInstance.
 */
package me.elrevex.freeforall;

import java.io.File;

import me.elrevex.freeforall.Commands.GameCommands;
import me.elrevex.freeforall.Commands.GeneralCommands;
import me.elrevex.freeforall.Commands.TabComplete;
import me.elrevex.freeforall.CustomConfiguration.ArenaConfiguration;
import me.elrevex.freeforall.CustomConfiguration.KitsConfiguration;
import me.elrevex.freeforall.CustomConfiguration.MessagesConfiguration;
import me.elrevex.freeforall.CustomConfiguration.ScoreboardConfiguration;
import me.elrevex.freeforall.CustomConfiguration.SoundConfiguration;
import me.elrevex.freeforall.Game.GUISelector;
import me.elrevex.freeforall.Game.GameRules;
import me.elrevex.freeforall.Game.WandListener;
import me.elrevex.freeforall.Messages.JoinLeave;
import me.elrevex.freeforall.Messages.ScoreboardListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class FreeForAll extends JavaPlugin {
    public static FreeForAll INSTANCE;
    @Override
    public void onEnable() {
        // Plugin startup logic
        INSTANCE = this;
        // Registers the expansion only when PlaceholderAPI is loaded, since the expansion extends
        // that plugin's PlaceholderExpansion class.
        if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null){
            new Expansion(this).register();
        }
        // The kits, arenas, armor stands and player data folders are only made on first run, when
        // the data folder itself is missing.
        if(!getDataFolder().exists()) {
            getDataFolder().mkdir();
            File kits = new File(getDataFolder() + "/kits");
            kits.mkdir();
            File arenas = new File(getDataFolder() + "/arenas");
            arenas.mkdir();
            File armorstands = new File(getDataFolder() + "/armorstands");
            armorstands.mkdir();
            File playerdata = new File(getDataFolder() + "/player data");
            playerdata.mkdir();
        }
        loadCommands();
        loadListeners();
        loadConfigFiles();
        // Writes the bundled config.yml only when none exists yet, so a server's edited file is
        // kept.
        this.saveDefaultConfig();
    }

    @Override
    public void onDisable() {
    }

    private void loadCommands(){
        // ffa, joingame and kit each get a separate GameCommands object, and reload and help each
        // get a separate GeneralCommands object, so these executors share no instance fields.
        getCommand("ffa").setExecutor(new GameCommands());
        getCommand("reload").setExecutor(new GeneralCommands());
        // Only ffa is given tab completion.
        getCommand("ffa").setTabCompleter(new TabComplete());
        getCommand("help").setExecutor(new GeneralCommands());
        getCommand("joingame").setExecutor(new GameCommands());
        getCommand("kit").setExecutor(new GameCommands());
    }
    private void loadListeners(){
        getServer().getPluginManager().registerEvents(new GameRules(),this);
        getServer().getPluginManager().registerEvents(new GUISelector(),this);
        getServer().getPluginManager().registerEvents(new WandListener(),this);
        getServer().getPluginManager().registerEvents(new ScoreboardListener(),this);
        getServer().getPluginManager().registerEvents(new JoinLeave(),this);
    }
    private void loadConfigFiles(){
        // Each setup fills static state that get and reload later use, so this must happen before
        // any command or listener reads those configurations.
        ScoreboardConfiguration.setup();
        MessagesConfiguration.setup();
        ArenaConfiguration.setup();
        SoundConfiguration.setup();
        KitsConfiguration.setup();

    }
    /**
     * Returns null until onEnable has run.
     */
    public static FreeForAll getInstance() {
        return INSTANCE;
    }
}
