// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), AQUA('b'), RED('c'), GRAY('7');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }
}
