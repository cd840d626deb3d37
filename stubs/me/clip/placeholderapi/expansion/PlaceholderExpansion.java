// Stand-in for PlaceholderAPI, only what FreeForAll calls.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();

    public boolean persist() { return false; }

    public String onRequest(OfflinePlayer player, String params) { return null; }

    /**
     * Always returns true here, unlike PlaceholderAPI, where registering can fail.
     */
    public boolean register() {
        PlaceholderAPIPlugin.get().expansions.put(getIdentifier().toLowerCase(), this);
        return true;
    }
}
