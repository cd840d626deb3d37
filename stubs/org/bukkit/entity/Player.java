// Stand-in for the Bukkit/Spigot API, only what FreeForAll calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** An online player; what the player sees is printed by the server. */
public class Player extends HumanEntity implements OfflinePlayer, CommandSender, InventoryHolder {
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean invulnerable;
    private boolean dead;
    private int foodLevel = 20;
    private Player killer;
    private InventoryView openView;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, Server.offlineUuid(name), location);
        this.name = name;
        this.op = op;
    }

    private void see(String what) { Bukkit.getServer().out.println("[" + name + "] " + what); }

    @Override
    public String getName() { return name; }
    @Override
    public Player getPlayer() { return this; }
    /** Online from join until quit; a player who joins again is a new Player. */
    public boolean isOnline() { return Bukkit.getServer().players.get(name) == this; }
    public String getDisplayName() { return name; }
    public boolean isOp() { return op; }
    @Override
    public void sendMessage(String message) { see(message); }
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { see("title: " + title + " | " + subtitle); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { see("sound: " + sound); }
    public PlayerInventory getInventory() { return inventory; }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    public boolean addPotionEffect(PotionEffect effect) {
        // Always replaces an effect of the same type here, whereas a server does not simply
        // overwrite an existing effect.
        effects.put(effect.getType(), effect);
        return true;
    }

    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public Player getKiller() { return killer; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    public boolean isDead() { return dead; }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    /** Dies with the given killer (or none): health 0 and no menu until respawn. */
    public void die(Player killer) {
        this.killer = killer;
        dead = true;
        health = 0;
        closeInventory();
    }

    /** The open menu, or null when the player looks at no menu. */
    public InventoryView getOpenInventory() { return openView; }

    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is called here, so no listener can cancel the opening as on a
        // server.
        closeInventory();
        openView = new InventoryView(inventory);
        return openView;
    }

    public void closeInventory() {
        if (openView == null) return;
        InventoryView view = openView;
        // The view becomes null here; on a server a closed menu leaves a view of the player's own
        // inventory.
        openView = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view, this));
    }

    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        /** Respawns a dead player at the world's spawn, with full health and food. */
        public void respawn() {
            if (!dead) return;
            dead = false;
            killer = null;
            health = 20;
            foodLevel = 20;
            // Always the world spawn here; a server uses the player's bed or respawn point first
            // when one is set.
            PlayerRespawnEvent event = new PlayerRespawnEvent(Player.this, getWorld().getSpawnLocation());
            Bukkit.getPluginManager().callEvent(event);
            teleport(event.getRespawnLocation());
        }
    }
}
