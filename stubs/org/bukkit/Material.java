// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIRT, OAK_PLANKS, CHEST, ANVIL, POTION, BLAZE_ROD, RED_TERRACOTTA, BLUE_TERRACOTTA,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, BOW, ARROW, SHIELD, GOLDEN_APPLE, COOKED_BEEF,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, DIAMOND_CHESTPLATE;

    /**
     * Only the few names listed here resolve; other real material names give null.
     */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
