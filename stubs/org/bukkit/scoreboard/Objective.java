// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class Objective {
    private final String displayName;
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private DisplaySlot slot;

    Objective(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }
    public DisplaySlot getDisplaySlot() { return slot; }
    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
    public Score getScore(String entry) { return scores.computeIfAbsent(entry, key -> new Score()); }

    /** The entries as a sidebar shows them: highest score first. */
    public String lines() {
        return scores.entrySet().stream().sorted((a, b) -> Integer.compare(b.getValue().getScore(), a.getValue().getScore()))
                .map(Map.Entry::getKey).collect(Collectors.joining(" | "));
    }
}
