// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.scheduler;

/** A scheduled task, as runTaskTimer hands it back. */
public interface BukkitTask {
}
