// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
    private final HumanEntity entity;
    /**
     * Fixed here; Bukkit's event lets listeners change it with setFoodLevel.
     */
    private final int level;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }
    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public FoodLevelChangeEvent(HumanEntity entity, int level) {
        this.entity = entity;
        this.level = level;
    }

    public HumanEntity getEntity() { return entity; }
    public int getFoodLevel() { return level; }
}
