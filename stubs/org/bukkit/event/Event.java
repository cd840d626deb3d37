// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
}
