// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements ConfigurationSerializable {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }

    /** A copy, as on a server: changes count only once given back with setItemMeta. Air has none. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true here; Bukkit returns false when the meta does not suit the item.
        return true;
    }

    @Override
    public Map<String, Object> serialize() {
        // Bukkit nests the meta under one meta key and leaves amount out when it is 1; here keys
        // are flat and amount is always written.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta != null) {
            if (meta.hasDisplayName()) map.put("name", meta.getDisplayName());
            if (meta.getLocalizedName() != null) map.put("localized-name", meta.getLocalizedName());
            if (meta.getLore() != null) map.put("lore", meta.getLore());
            if (meta.isUnbreakable()) map.put("unbreakable", true);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
        if (map.size() > 2) {
            ItemMeta meta = new ItemMeta();
            meta.setDisplayName((String) map.get("name"));
            meta.setLocalizedName((String) map.get("localized-name"));
            meta.setLore((List<String>) map.get("lore"));
            meta.setUnbreakable(Boolean.TRUE.equals(map.get("unbreakable")));
            item.meta = meta;
        }
        return item;
    }

    @Override
    public String toString() {
        String text = type + " x" + amount;
        if (meta == null) return text;
        return text + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "")
                + (meta.getLore() != null ? " " + meta.getLore() : "") + (meta.isUnbreakable() ? " unbreakable" : "");
    }
}
