// Stand-in for the Bukkit/Spigot server API: only what FreeForAll calls, for running it without a Minecraft server.
package org.bukkit.scoreboard;

public class Score {
    private int score;

    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
}
