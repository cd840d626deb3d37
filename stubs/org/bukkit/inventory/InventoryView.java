// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) { this.top = top; }

    public String getTitle() { return top.getTitle(); }
    public Inventory getTopInventory() { return top; }
}
