// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that can cancel itself; it is scheduled once. */
public abstract class BukkitRunnable implements Runnable {
    private int taskId = -1;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        if (taskId != -1) throw new IllegalStateException("Already scheduled as " + taskId);
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
        return new BukkitTask() { };
    }

    public void cancel() {
        if (taskId == -1) throw new IllegalStateException("Not scheduled yet");
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
