// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the open menu. */
public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final HumanEntity who;
    private final int slot;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }
    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public InventoryClickEvent(InventoryView view, HumanEntity who, int slot) {
        this.view = view;
        this.who = who;
        this.slot = slot;
    }

    public InventoryView getView() { return view; }
    public HumanEntity getWhoClicked() { return who; }
    public int getSlot() { return slot; }
    /** The item in the clicked slot, or null for an empty one. */
    public ItemStack getCurrentItem() { return view.getTopInventory().getItem(slot); }
}
