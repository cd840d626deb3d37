// Stand-in for PlaceholderAPI, only what FreeForAll calls.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** The plugin named PlaceholderAPI, loaded only when the server starts with it; it keeps the registered expansions. */
public class PlaceholderAPIPlugin implements Plugin {
    public final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    /** Without the PlaceholderAPI plugin its classes are missing on a server, and so they fail here. */
    public static PlaceholderAPIPlugin get() {
        PlaceholderAPIPlugin plugin = (PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        if (plugin == null) throw new NoClassDefFoundError("me/clip/placeholderapi/PlaceholderAPI");
        return plugin;
    }

    @Override
    public String getName() { return "PlaceholderAPI"; }
}
