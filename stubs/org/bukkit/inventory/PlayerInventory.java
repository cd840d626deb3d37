// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 storage slots (0 to 8 the hotbar), 4 armor slots and the off hand; slot 0 is held. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() { super(41, "Crafting"); }

    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(0);
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}
