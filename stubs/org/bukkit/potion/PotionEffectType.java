// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() { return name; }
    /**
     * Only five types exist here; any other name Bukkit knows gives null.
     */
    public static PotionEffectType getByName(String name) { return BY_NAME.get(name.toUpperCase()); }
}
