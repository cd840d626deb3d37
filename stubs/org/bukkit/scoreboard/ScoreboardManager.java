// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    private final Scoreboard main = new Scoreboard();

    public Scoreboard getMainScoreboard() { return main; }
    public Scoreboard getNewScoreboard() { return new Scoreboard(); }
}
