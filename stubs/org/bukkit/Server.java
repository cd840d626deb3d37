// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The whole stand-in server: worlds, online players, plugins, scheduler; it prints what players see. */
public class Server {
    public final File folder;
    public final PrintStream out;
    public final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Plugins and their data folders live in plugins/, as on a server.
        new File(folder, "plugins").mkdirs();
        createWorld(new WorldCreator("world"));
    }

    public void log(String line) { out.println("[Server] " + line); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    /** Offline-mode UUIDs are made from the name, so a player keeps theirs across joins. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    /** The online player of that name, else one who is offline, with the same offline-mode UUID. */
    public OfflinePlayer getOfflinePlayer(String name) {
        if (players.containsKey(name)) return players.get(name);
        return new OfflinePlayer() {
            public String getName() { return name; }
            public UUID getUniqueId() { return offlineUuid(name); }
            public Player getPlayer() { return null; }
        };
    }

    public World getWorld(String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null");
        return worlds.get(name.toLowerCase(Locale.ROOT));
    }

    public World createWorld(WorldCreator creator) {
        return worlds.computeIfAbsent(creator.name().toLowerCase(Locale.ROOT), key -> new World(creator.name()));
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        if (size <= 0 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        return new Inventory(size, title);
    }
}
