// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }
    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Unlike Bukkit, there is no dropped item.
     */
    public PlayerDropItemEvent(Player player) { super(player); }
}
