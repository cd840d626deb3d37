/*
 * Bukkit listener that runs a free-for-all match, from the lobby menus through deaths, chat and
 * safe zones. Right-clicking a named armor stand opens a spawn-point menu. Picking a slot saves
 * the player's inventory if configured, applies the stand's kit, marks the player InGame and
 * teleports them. On death the InGame flag is cleared, stats are updated and the player is sent to
 * the main lobby, then respawn restores the saved inventory. PlayerData, KitsData, ArenaData and
 * ArmorStandData each hold one loaded file at a time, so every get and save refers to whichever
 * load ran last. A separate Kit Editor menu edits the kit that GameCommands.kitNameMap holds for
 * the player.
 */
package me.elrevex.freeforall.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.elrevex.freeforall.Commands.GameCommands;
import me.elrevex.freeforall.CustomConfiguration.ArenaConfiguration;
import me.elrevex.freeforall.CustomConfiguration.ArenaData;
import me.elrevex.freeforall.CustomConfiguration.ArmorStandData;
import me.elrevex.freeforall.CustomConfiguration.KitsData;
import me.elrevex.freeforall.CustomConfiguration.MessagesConfiguration;
import me.elrevex.freeforall.CustomConfiguration.PlayerData;
import me.elrevex.freeforall.CustomConfiguration.SoundConfiguration;
import me.elrevex.freeforall.FreeForAll;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.BoundingBox;

public class GameRules implements Listener {
    /**
     * Maps a player's UUID to the stand name (with & already turned into §) whose spawn menu they
     * last opened. The spawn-point click handler uses it to reload the same stand data, and
     * nothing here removes entries.
     */
    public static Map<UUID, String> armorStandNameMap = new HashMap<>();
    /**
     * Every item drop is cancelled, for every player in every world.
     */
    @EventHandler
    public void onDropItem(PlayerDropItemEvent e){
        e.setCancelled(true);
    }
    /**
     * Applies to every entity death, so no mob or player drops experience or items anywhere.
     */
    @EventHandler
    public void onEntityDeath(EntityDeathEvent e){
       e.setDroppedExp(0);
        e.getDrops().clear();

    }
    /**
     * Gives back the inventory that the spawn-point click stored under "Inventory" before the kit
     * replaced it. The inventory is only restored while save-items-on-join is on.
     */
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e){
       Player player = e.getPlayer();
       PlayerData.load(player);
       if(FreeForAll.getInstance().getConfig().getBoolean("save-items-on-join")) {
           if (PlayerData.get().getList("Inventory") != null) {
               player.getInventory().setContents(PlayerData.get().getList("Inventory").toArray(new ItemStack[]{}));
           }
       }
    }
    /**
     * Clears drops and experience, ends the dead player's match state and picks a kill or death
     * message. One tick later it forces a respawn and a teleport to the main lobby.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        e.setDroppedExp(0);
        e.setNewExp(0);
        e.setNewTotalExp(0);
        e.getDrops().clear();
        Player player = e.getEntity();
        PlayerData.load(player);
        Player Killer = player.getKiller();
        PlayerData.load(player);
        // The dead player's file is changed and saved first, because loading the killer's data
        // below swaps the shared PlayerData file.
        PlayerData.get().set("deaths",PlayerData.get().getInt("deaths")+1);
        PlayerData.get().set("InGame",false);
        PlayerData.get().set("Arena",null);
        PlayerData.save();
        // The kill branch needs a killer and both entities to be players; anything else gets the
        // generic death message.
        if ((Killer != null) && (player.getType().equals(EntityType.PLAYER) && (Killer.getType().equals(EntityType.PLAYER)))) {
            String KillMessage = MessagesConfiguration.get().getString("killmessage").replace("&", "§").replace("%killer%", player.getKiller().getDisplayName());

            // Placeholders are resolved against the dead player, not the killer, and only when
            // PlaceholderAPI is installed.
            if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) KillMessage = PlaceholderAPI.setPlaceholders(player, KillMessage);
            e.setDeathMessage(KillMessage);
            PlayerData.load(Killer);
            PlayerData.get().set("kills",PlayerData.get().getInt("kills")+1);
            PlayerData.save();
            // The sound name from the "kill" entry goes through Sound.valueOf, so it must exactly
            // match an enum constant or this line throws. The sound plays to the killer at the
            // victim's location.
            Killer.playSound(player.getLocation(), Sound.valueOf(SoundConfiguration.get().getString("kill")), 1, 1F);
        } else {
            String deathMessage = MessagesConfiguration.get().getString("deathmessage").replace("&", "§");
            if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) deathMessage = PlaceholderAPI.setPlaceholders(player, deathMessage);
            e.setDeathMessage(deathMessage);
        }

        // The respawn and teleport run one tick later, after the death event has finished. Lobby
        // coordinates missing from the configuration read as 0.
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        scheduler.scheduleSyncDelayedTask(FreeForAll.getInstance(), new Runnable() {
            public void run() {
                player.spigot().respawn();
                World world = Bukkit.getWorld(ArenaConfiguration.get().getString("main-lobby.world"));
                Double x = ArenaConfiguration.get().getDouble("main-lobby.x");
                Double y = ArenaConfiguration.get().getDouble("main-lobby.y");
                Double z = ArenaConfiguration.get().getDouble("main-lobby.z");
                player.teleport(new Location(world, x, y, z));
            }
        }, 1L);
    }

    /**
     * Builds a String.format pattern for the chat line. For example, with "&7%player%: %message%"
     * the player is filled in to give "§7Steve: %message%". Doubling every % gives "§7Steve:
     * %%message%%", and that becomes "§7Steve: %2$s", the slot Bukkit fills with the message.
     */
    @EventHandler
    public void playerChatFormat(AsyncPlayerChatEvent e){
       if(FreeForAll.getInstance().getConfig().getBoolean("chatformat")){
           Player player = e.getPlayer();
           String msg = MessagesConfiguration.get().getString("chatformat").replace("&", "§").replace("%player%", player.getName().replace("&", "§"));
           // & in the message also becomes §, so players can color their own chat.
           e.setMessage(e.getMessage().replace("&", "§"));

           // Escaping % first keeps any other percent sign from being read as a format specifier.
           // @player is replaced after escaping, so it is inserted as is.
           e.setFormat(msg.replace("%", "%%").replace("%%message%%", "%2$s").replace("@player", player.getName()));
       }
    }
    /**
     * Only armor stands with a custom name that matches an existing ArmorStandData file open the
     * menu. The event is cancelled so the normal stand interaction doesn't happen.
     */
    @EventHandler
    public void onArmorStandRightClick(PlayerInteractAtEntityEvent e){
        if(e.getRightClicked().getType().equals(EntityType.ARMOR_STAND) && e.getRightClicked().getCustomName() != null){
            Player player = e.getPlayer();
            String asName = e.getRightClicked().getCustomName();
            ArmorStandData.load(asName.replace("&","§"));
            if(ArmorStandData.getfile().exists()){
                String arena = ArmorStandData.get().getString("arena");
                ArenaData.load(arena);
                Inventory selection = Bukkit.createInventory(null,9,"Spawn Point Selection");
                armorStandNameMap.put(player.getUniqueId(), asName.replace("&","§"));
                // Spawn point keys spawnpoints.0 to spawnpoints.8 are read, and each item goes into
                // the slot with the same index. An index with no material leaves its slot empty.
                int points = -1;

                do {
                    points++;

                    if ((ArenaData.get().getString("spawnpoints."+points+".material")!=null)) {

                        ItemStack item = new ItemStack(Material.getMaterial(ArenaData.get().getString("spawnpoints."+points+".material")), 1);
                        ItemMeta meta = item.getItemMeta();
                        // A spawn point with a material but no name throws here.
                        meta.setDisplayName(ArenaData.get().getString("spawnpoints."+points+".name").replace("&","§"));
                        item.setItemMeta(meta);
                        selection.setItem(points, item);
                    }
                } while (points < 8);

                player.openInventory(selection);
                e.setCancelled(true);
            }
        }
    }

    /**
     * Opens the Kit Editor for the kit in GameCommands.kitNameMap; onClickGUI tells its buttons apart
     * by these names.
     */
    public static void openKitEditor(Player player) {
        Inventory editor = Bukkit.createInventory(null, 9, "Kit Editor");
        editor.setItem(1, button(Material.ANVIL, "Unbreakable Items", "Toggle unbreakable items"));
        editor.setItem(3, button(Material.POTION, "Potion Effects", "Give the kit your potion effects"));
        editor.setItem(5, button(Material.GRASS_BLOCK, "Game Mode", "Change the gamemode of the kit"));
        editor.setItem(7, button(Material.CHEST, "Kit Contents", "Edit the items of the kit"));
        player.openInventory(editor);
    }

    /**
     * Builds a menu button with a gray display name and one green lore line. onClickGUI finds
     * buttons by comparing against ChatColor.GRAY plus the same name, so renaming a button means
     * changing both places.
     */
    private static ItemStack button(Material material, String name, String lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GRAY + name);
        meta.setLore(Collections.singletonList(ChatColor.GREEN + lore));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Handles clicks in two menus, told apart only by their view title. Clicks in the Kit Contents
     * view match neither title and are not cancelled here, so items can be moved there freely.
     */
    @EventHandler
    public void onClickGUI(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();

        if ("Kit Editor".equals(e.getView().getTitle())) {
            // Cancelling stops buttons from being taken out of the editor.
            e.setCancelled(true);
            String kitname = GameCommands.kitNameMap.get(player.getUniqueId());

            if (e.getCurrentItem() == null) {
                return;
            }
            KitsData.load(kitname);
            // Flips the kit's Unbreakable flag, saves it, and rewrites the clicked button's lore
            // to show the new value. The flag is applied to the items when a player joins through
            // a spawn point.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "Unbreakable Items")){
                ItemMeta meta = e.getCurrentItem().getItemMeta();
                if(KitsData.get().getBoolean("Unbreakable")){
                    KitsData.get().set("Unbreakable",false);
                    KitsData.save();
                    List<String> unbreakablelore = new ArrayList<String>();
                    unbreakablelore.add(ChatColor.GREEN + "Toggle unbreakable items & armors so they wont broke");
                    unbreakablelore.add(ChatColor.GREEN + "Currently Unbreakable is " + KitsData.get().getBoolean("Unbreakable"));
                    meta.setLore(unbreakablelore);
                    e.getCurrentItem().setItemMeta(meta);
                }else {
                    KitsData.get().set("Unbreakable",true);
                    KitsData.save();
                    List<String> unbreakablelore = new ArrayList<String>();
                    unbreakablelore.add(ChatColor.GREEN + "Toggle unbreakable items & armors so they wont broke");
                    unbreakablelore.add(ChatColor.GREEN + "Currently Unbreakable is " + KitsData.get().getBoolean("Unbreakable"));
                    meta.setLore(unbreakablelore);
                    e.getCurrentItem().setItemMeta(meta);

                }
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "Potion Effects")){
                // Stores the clicker's own active potion effects as the kit's effects, replacing
                // any earlier list. No effects gives an empty list.
                KitsData.get().set("effects", player.getActivePotionEffects().stream().toArray());
                KitsData.save();
                ItemMeta meta = e.getCurrentItem().getItemMeta();
                // Shows one lore line per stored effect. Duration is in ticks and amplifier 0 is
                // level I.
                List<String> potionLore = Arrays.asList(player.getActivePotionEffects().stream()
                        .map(potionEffect -> {
                            String name = potionEffect.getType().getName();
                            int duration = potionEffect.getDuration();
                            int amplifier = potionEffect.getAmplifier();
                            return ChatColor.GREEN + name + " " + ChatColor.GRAY + "Duration: " + ChatColor.GREEN + duration + " "
                                    + ChatColor.GRAY + "Amplifier: " + ChatColor.GREEN + amplifier;
                        })
                        .toArray(String[]::new));

                meta.setLore(potionLore);
                e.getCurrentItem().setItemMeta(meta);
            }
            // Switches between SURVIVAL and ADVENTURE only. Any other stored mode stays as it is,
            // but the menu still closes and the title still shows the current value.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "Game Mode")) {
                ItemMeta meta = e.getCurrentItem().getItemMeta();
                if(KitsData.get().getString("gamemode").equalsIgnoreCase("SURVIVAL")){
                    KitsData.get().set("gamemode","ADVENTURE");
                    KitsData.save();
                    List<String> gamemodeLore = new ArrayList<>();
                    gamemodeLore.add(ChatColor.GRAY + "Change the gamemode of the kit");
                    gamemodeLore.add(ChatColor.GRAY + "Currently the gamemode is " + ChatColor.GREEN + KitsData.get().getString("gamemode"));
                    meta.setLore(gamemodeLore);
                    e.getCurrentItem().setItemMeta(meta);
                }else if(KitsData.get().getString("gamemode").equalsIgnoreCase("ADVENTURE")){
                    KitsData.get().set("gamemode","SURVIVAL");
                    KitsData.save();
                    List<String> gamemodeLore = new ArrayList<>();
                    gamemodeLore.add(ChatColor.GRAY + "Change the gamemode of the kit");
                    gamemodeLore.add(ChatColor.GRAY + "Currently the gamemode is " + ChatColor.GREEN + KitsData.get().getString("gamemode"));
                    meta.setLore(gamemodeLore);
                    e.getCurrentItem().setItemMeta(meta);
                }
                player.closeInventory();
                // Title timings are fade-in 10, stay 20 and fade-out 10 ticks.
                player.sendTitle(ChatColor.GREEN+"Gamemode Changed",ChatColor.GRAY+"Kit gamemode has been changed to "+ChatColor.GREEN+KitsData.get().getString("gamemode"),10,20,10);
            }
            // Opens a 54-slot view filled with the stored contents; onGUIClose writes the view
            // back when it closes.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "Kit Contents")) {
                Inventory inv = Bukkit.createInventory(null, 54, "Kit Contents");
                KitsData.load(kitname);
                List<ItemStack> kitItems = Arrays.asList(KitsData.get().getList("contents").toArray(new ItemStack[0]));
                kitItems.stream().filter(item -> item != null);
                inv.setContents(kitItems.toArray(new ItemStack[0]));
                player.openInventory(inv);
            }

        }
        // Picking a spawn point in the menu of the armor stand recorded in armorStandNameMap
        // enters the match there with the stand's kit. Slot N is the arena's spawnpoints.N.
        if ("Spawn Point Selection".equals(e.getView().getTitle())) {
            e.setCancelled(true);
            if (e.getCurrentItem() == null) {
                return;
            }
            // Reads the stand recorded for this player by onArmorStandRightClick. The clicked slot
            // number picks the spawn point.
            ArmorStandData.load(armorStandNameMap.get(player.getUniqueId()));
            String arena = ArmorStandData.get().getString("arena");
            ArenaData.load(arena);
            String point = "spawnpoints." + e.getSlot();
            Location spawn = new Location(Bukkit.getWorld(ArenaData.get().getString(point + ".world")),
                    ArenaData.get().getDouble(point + ".x"), ArenaData.get().getDouble(point + ".y"), ArenaData.get().getDouble(point + ".z"));
            PlayerData.load(player);
            // The inventory is saved before the kit replaces it, and onPlayerRespawn gives it back.
            if (FreeForAll.getInstance().getConfig().getBoolean("save-items-on-join")) {
                PlayerData.get().set("Inventory", Arrays.asList(player.getInventory().getContents()));
            }
            // The kit comes from the stand, not from the player's kitNameMap entry.
            KitsData.load(ArmorStandData.get().getString("kit"));
            // A kit saved from the 54-slot contents view holds more slots than the inventory.
            List<?> contents = KitsData.get().getList("contents");
            ItemStack[] items = contents.subList(0, Math.min(contents.size(), player.getInventory().getSize())).toArray(new ItemStack[0]);
            // Marks every non-empty kit item unbreakable when the kit's flag is set. Empty slots
            // stay null.
            for (ItemStack item : items) {
                if (item != null && KitsData.get().getBoolean("Unbreakable")) {
                    ItemMeta meta = item.getItemMeta();
                    meta.setUnbreakable(true);
                    item.setItemMeta(meta);
                }
            }
            // setContents places entries by index, so kit slot positions, including the gaps,
            // carry over.
            player.getInventory().setContents(items);
            // Entries in "effects" are cast to PotionEffect, as written by the Potion Effects
            // button.
            for (Object effect : KitsData.get().getList("effects")) {
                player.addPotionEffect((PotionEffect) effect);
            }
            // GameMode.valueOf needs the stored name to be an exact enum constant.
            player.setGameMode(GameMode.valueOf(KitsData.get().getString("gamemode")));
            // InGame and Arena are saved together with the inventory in one PlayerData save. The
            // hunger and regeneration handlers check InGame, and onPlayerDeath clears it.
            PlayerData.get().set("InGame", true);
            PlayerData.get().set("Arena", arena);
            PlayerData.save();
            player.closeInventory();
            player.teleport(spawn);
        }


    }
    /**
     * Saves all 54 slots of the Kit Contents view, nulls included, so each item keeps its slot.
     * This is why the spawn-point handler truncates the list to the player's inventory size.
     */
    @EventHandler
    public void onGUIClose(InventoryCloseEvent e){
        if (e.getView().getTitle().equalsIgnoreCase("Kit Contents")) {
            Player player = (Player) e.getPlayer();
            String kitname = GameCommands.kitNameMap.get(player.getUniqueId());
            KitsData.load(kitname);
            List<ItemStack> kitItems = Arrays.asList(e.getInventory().getContents());
            KitsData.get().set("contents", kitItems.toArray(new ItemStack[0]));
            KitsData.save();
            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1F, 1F);
            player.sendTitle(ChatColor.GREEN + "Done!",ChatColor.GREEN + "Kit Contents saved!", 10, 20, 10);
        }

    }
    /**
     * Checks Safezones.1, Safezones.2 and onward, stopping at the first index with no world key.
     * If no zone exists, the loop doesn't run and invulnerability is left as it was.
     */
    @EventHandler
    public void PlayerMoveCheck(PlayerMoveEvent e){
        Integer sz = 1;
        while(ArenaConfiguration.get().getString("Safezones."+sz+".Safezone.world") != null) {
            // BoundingBox orders each pair of corner coordinates itself, so pos1 and pos2 may be
            // any two opposite corners.
            BoundingBox sbox = new BoundingBox(ArenaConfiguration.get().getDouble("Safezones."+sz+".Safezone.pos1.x"),
                    ArenaConfiguration.get().getDouble("Safezones."+sz+".Safezone.pos1.y"),
                    ArenaConfiguration.get().getDouble("Safezones."+sz+".Safezone.pos1.z"),
                    ArenaConfiguration.get().getDouble("Safezones."+sz+".Safezone.pos2.x"),
                    ArenaConfiguration.get().getDouble("Safezones."+sz+".Safezone.pos2.y"),
                    ArenaConfiguration.get().getDouble("Safezones."+sz+".Safezone.pos2.z"));
            World zoneWorld = Bukkit.getWorld(ArenaConfiguration.get().getString("Safezones."+sz+".Safezone.world"));
            Player player = e.getPlayer();
            Location location = e.getTo();
            // The target position must be inside the box and the player must be in that zone's
            // world. For example, with two zones and the player in zone 2, zone 1 sets
            // invulnerable to false, then zone 2 sets it to true and the loop stops.
            if (sbox.contains(location.toVector()) && player.getWorld() == zoneWorld) {
                player.setInvulnerable(true);
                break;
            } else {
                player.setInvulnerable(false);
            }
            sz++;
        }


    }
    /**
     * Hunger is frozen only for players marked InGame while the Hunger option is off. The cast
     * assumes the entity is a player.
     */
    @EventHandler
    public void onHungerChanges(FoodLevelChangeEvent e) {
        Player player = (Player) e.getEntity();
        PlayerData.load(player);
        if(PlayerData.get().getBoolean("InGame") && (!FreeForAll.getInstance().getConfig().getBoolean("Hunger"))){
            e.setCancelled(true);

        }
    }
    /**
     * Only regeneration from a full food bar (SATIATED) is blocked, for InGame players while
     * Regeneration is off. Potions and other sources still heal.
     */
    @EventHandler
    public void onPlayerRegeneration(EntityRegainHealthEvent e){
        if(e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            PlayerData.load(player);
            if (e.getRegainReason().equals(EntityRegainHealthEvent.RegainReason.SATIATED)) {
                if (PlayerData.get().getBoolean("InGame") && (!FreeForAll.getInstance().getConfig().getBoolean("Regeneration"))) {
                    e.setCancelled(true);
                }
            }
        }
    }


}
