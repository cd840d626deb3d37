// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityRegainHealthEvent extends Event implements Cancellable {
    public enum RegainReason { SATIATED, REGEN, MAGIC, MAGIC_REGEN, EATING, CUSTOM }

    private final Entity entity;
    /**
     * Fixed here; Bukkit's event lets listeners change the amount with setAmount.
     */
    private final double amount;
    private final RegainReason reason;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }
    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public EntityRegainHealthEvent(Entity entity, double amount, RegainReason reason) {
        this.entity = entity;
        this.amount = amount;
        this.reason = reason;
    }

    public Entity getEntity() { return entity; }
    public double getAmount() { return amount; }
    public RegainReason getRegainReason() { return reason; }
}
