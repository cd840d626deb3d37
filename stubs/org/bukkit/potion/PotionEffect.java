// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class PotionEffect implements ConfigurationSerializable {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    /**
     * Unlike Bukkit, no ambient, particle or icon flags are kept.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        if (type == null) throw new IllegalArgumentException("effect type cannot be null");
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("effect", type.getName());
        map.put("duration", duration);
        map.put("amplifier", amplifier);
        return map;
    }

    public static PotionEffect deserialize(Map<String, Object> map) {
        return new PotionEffect(PotionEffectType.getByName((String) map.get("effect")), (Integer) map.get("duration"), (Integer) map.get("amplifier"));
    }

    @Override
    public String toString() { return type.getName() + " " + duration + " " + amplifier; }
}
