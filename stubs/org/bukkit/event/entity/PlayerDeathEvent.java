// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityDeathEvent {
    private String deathMessage;
    /**
     * Only stored here; on a server they set the player's experience after respawning.
     */
    private int newExp;
    private int newTotalExp;

    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
        super(player, drops, droppedExp);
        this.deathMessage = deathMessage;
    }

    @Override
    public Player getEntity() { return (Player) super.getEntity(); }
    public String getDeathMessage() { return deathMessage; }
    public void setDeathMessage(String message) { deathMessage = message; }
    public void setNewExp(int exp) { newExp = exp; }
    public void setNewTotalExp(int totalExp) { newTotalExp = totalExp; }
}
