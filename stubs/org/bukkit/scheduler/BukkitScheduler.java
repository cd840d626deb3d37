// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/** Runs delayed and repeating tasks as ticks pass; a delay below one tick waits for the next tick. */
public class BukkitScheduler {
    private final List<long[]> times = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private long tick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        times.add(new long[]{tick + Math.max(1, delay), period});
        tasks.add(task);
        return tasks.size();
    }

    /** A cancelled task never runs again. */
    public void cancelTask(int taskId) {
        times.get(taskId - 1)[0] = -1;
    }

    /** Tasks that are still due to run, the repeating ones included. */
    public long pending() {
        return times.stream().filter(time -> time[0] > tick).count();
    }

    /** One server tick: every task that is due runs, in the order scheduled. */
    public void tick() {
        tick++;
        for (int i = 0; i < tasks.size(); i++) {
            long[] time = times.get(i);
            if (time[0] != tick) continue;
            if (time[1] > 0) time[0] += time[1];
            try {
                tasks.get(i).run();
            } catch (RuntimeException e) {
                Bukkit.getServer().log("Task #" + (i + 1) + " generated an exception: " + PluginManager.describe(e));
            }
        }
    }
}
