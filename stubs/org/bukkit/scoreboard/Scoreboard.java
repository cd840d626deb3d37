// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective objective = new Objective(displayName);
        objectives.put(name, objective);
        return objective;
    }

    /**
     * Several may share a slot here, Bukkit allows one; the first registered is returned.
     */
    public Objective getObjective(DisplaySlot slot) {
        return objectives.values().stream().filter(o -> o.getDisplaySlot() == slot).findFirst().orElse(null);
    }

    public void clearSlot(DisplaySlot slot) {
        Objective objective = getObjective(slot);
        if (objective != null) objective.setDisplaySlot(null);
    }
}
