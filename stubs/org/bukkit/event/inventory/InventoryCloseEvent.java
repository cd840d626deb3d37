// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends Event {
    private final InventoryView view;
    private final HumanEntity player;

    /**
     * Unlike Bukkit, the player is passed apart from the view.
     */
    public InventoryCloseEvent(InventoryView view, HumanEntity player) {
        this.view = view;
        this.player = player;
    }

    public InventoryView getView() { return view; }
    public HumanEntity getPlayer() { return player; }
    public Inventory getInventory() { return view.getTopInventory(); }
}
