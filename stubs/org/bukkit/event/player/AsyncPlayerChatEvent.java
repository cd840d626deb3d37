// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** The chat line shown is String.format(format, display name, message). */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private String message;
    private String format = "<%1$s> %2$s";
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }
    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public AsyncPlayerChatEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getFormat() { return format; }

    public void setFormat(String format) {
        // As on a server, a format that String.format refuses is refused here.
        String.format(format, player.getDisplayName(), message);
        this.format = format;
    }
}
