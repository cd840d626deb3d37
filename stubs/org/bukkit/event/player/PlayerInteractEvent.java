// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final Block block;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }
    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Unlike Bukkit, no item, block face or hand is carried.
     */
    public PlayerInteractEvent(Player player, Action action, Block block) {
        super(player);
        this.action = action;
        this.block = block;
    }

    public Action getAction() { return action; }
    public Block getClickedBlock() { return block; }
}
