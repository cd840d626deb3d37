package me.elrevex.freeforall.Game;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * A sidebar on a scoreboard of its own; lines show in the order they were added.
 */
public class Scoreboard {
    private final org.bukkit.scoreboard.Scoreboard board;
    private final Objective objective;
    private int lines = 0;

    public Scoreboard(String title, String name) {
        board = Bukkit.getScoreboardManager().getNewScoreboard();
        objective = board.registerNewObjective(name, "dummy", title);
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    }

    public void add(String line) {
        // The sidebar sorts by score, highest first, so each later line gets a lower score.
        objective.getScore(line).setScore(-lines++);
    }

    public void apply(Player player) {
        player.setScoreboard(board);
    }
}
