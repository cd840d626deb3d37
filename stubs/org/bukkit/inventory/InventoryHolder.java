// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.inventory;

public interface InventoryHolder {
}
