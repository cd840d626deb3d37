// Stand-in server console: loads FreeForAll as a Spigot server would and plays what players do, one action a line.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.yaml.snakeyaml.Yaml;

/**
 * Usage: Console FOLDER [PlaceholderAPI], actions on standard input. Prints every action it reads,
 * then what players see, what the server shows, and whether each cancellable event was cancelled.
 */
public class Console {
    private final Server server;
    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    public Console(File folder, boolean placeholderApi, PrintStream out) {
        this.out = out;
        server = new Server(folder, out);
        Bukkit.setServer(server);
        if (placeholderApi) server.getPluginManager().addPlugin(new PlaceholderAPIPlugin());
        loadPlugin(folder);
    }

    @SuppressWarnings("unchecked")
    private void loadPlugin(File folder) {
        Map<String, Object> description = new Yaml().load(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        // Only name and usage are read for each command; aliases and permissions in plugin.yml
        // take no effect here, unlike on a server.
        declared.forEach((command, settings) -> commands.put(command.toLowerCase(),
                new PluginCommand(command, settings == null || settings.get("usage") == null ? "" : settings.get("usage").toString())));
        try {
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(name, new File(folder, "plugins/" + name), commands);
            server.getPluginManager().addPlugin(plugin);
            server.log("Enabling " + name + " v" + description.get("version"));
            plugin.onEnable();
        } catch (Throwable e) {
            server.log("Error occurred while enabling " + name + ": " + PluginManager.describe(e));
        }
    }

    /** Plays one action, then one tick passes. */
    public void run(String line) {
        if (line.isBlank() || line.startsWith("#")) return;
        out.println("> " + line);
        List<String> words = new ArrayList<>(Arrays.asList(line.trim().split(" +")));
        // A tab line that ends in a space completes an empty word.
        if (words.get(0).equals("tab") && line.endsWith(" ")) words.add("");
        try {
            act(words.get(0), words.size() > 1 ? words.get(1) : "", words.subList(Math.min(2, words.size()), words.size()));
        } catch (RuntimeException e) {
            out.println("? " + e);
        }
        // Unlike a server, which ticks twenty times a second on its own, time moves only here: one
        // tick after each action, so a task due next tick runs before the next line is read.
        server.getScheduler().tick();
    }

    private void act(String action, String name, List<String> rest) {
        if (action.equals("join")) {
            join(name, rest.contains("op"));
            return;
        }
        if (action.equals("wait")) {
            // With the tick that run adds afterwards, wait 5 makes five ticks in all: four here,
            // then one.
            for (int tick = 1; tick < Integer.parseInt(name); tick++) server.getScheduler().tick();
            return;
        }
        if (action.equals("tasks")) {
            out.println("tasks: " + server.getScheduler().pending() + " pending");
            return;
        }
        if (action.equals("papi")) {
            out.println("papi: " + PlaceholderAPI.setPlaceholders(server.getOfflinePlayer(name), String.join(" ", rest)));
            return;
        }
        Player player = server.players.get(name);
        if (player == null) throw new IllegalArgumentException("no player online called " + name);
        String text = String.join(" ", rest);
        switch (action) {
            case "quit":
                player.closeInventory();
                PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + name + " left the game");
                server.getPluginManager().callEvent(quit);
                server.players.remove(name);
                if (quit.getQuitMessage() != null) out.println("quit: " + quit.getQuitMessage());
                break;
            case "do":
                command(player, rest.get(0), rest.subList(1, rest.size()).toArray(new String[0]), false);
                break;
            case "tab":
                command(player, rest.get(0), rest.subList(1, rest.size()).toArray(new String[0]), true);
                break;
            case "chat":
                // The event fires on the calling thread, whereas a server fires typed chat off the
                // main thread.
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
                if (fire(chat)) out.println("chat: " + String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
                break;
            case "hold":
                player.getInventory().setItemInMainHand(new ItemStack(material(rest.get(0))));
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(material(rest.get(0)), rest.size() > 1 ? Integer.parseInt(rest.get(1)) : 1));
                break;
            case "effect":
                player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(rest.get(0)), Integer.parseInt(rest.get(1)), Integer.parseInt(rest.get(2))));
                break;
            case "move":
                Location to = at(player, rest);
                if (fire(new PlayerMoveEvent(player, player.getLocation(), to))) player.teleport(to);
                break;
            case "click":
                InventoryView view = menu(player);
                int slot = Integer.parseInt(rest.get(0));
                ItemStack clicked = view.getTopInventory().getItem(slot);
                // Not cancelled, the click takes the item out of the menu into the player's inventory.
                if (fire(new InventoryClickEvent(view, player, slot)) && clicked != null && view.getTopInventory().getItem(slot) == clicked) {
                    view.getTopInventory().setItem(slot, null);
                    player.getInventory().addItem(clicked);
                }
                break;
            case "put":
                Material material = material(rest.get(1));
                menu(player).getTopInventory().setItem(Integer.parseInt(rest.get(0)),
                        material == Material.AIR ? null : new ItemStack(material, rest.size() > 2 ? Integer.parseInt(rest.get(2)) : 1));
                break;
            case "close":
                player.closeInventory();
                break;
            case "punch":
            case "use":
                fire(new PlayerInteractEvent(player, action.equals("punch") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, new Block(at(player, rest))));
                break;
            case "interact":
                // Without a name, the player places a plain armor stand and right clicks it.
                Entity stand = text.isEmpty() ? player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND)
                        : player.getWorld().entities.stream().filter(e -> text.replace("&", "§").equals(e.getCustomName()))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no armor stand called " + text + " in " + player.getWorld().getName()));
                fire(new PlayerInteractAtEntityEvent(player, stand));
                break;
            case "die":
                die(player, rest.isEmpty() ? null : server.players.get(rest.get(0)));
                break;
            case "hunger":
                FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, player.getFoodLevel() - 1);
                if (fire(hunger)) player.setFoodLevel(hunger.getFoodLevel());
                break;
            case "regen":
                if (fire(new EntityRegainHealthEvent(player, 1, EntityRegainHealthEvent.RegainReason.SATIATED))) {
                    // Health is capped at 20 here, not at the player's maximum health as on a
                    // server.
                    player.setHealth(Math.min(20, player.getHealth() + 1));
                }
                break;
            case "drop":
                // Unlike a server, which drops one item and spawns it in the world, the whole held
                // stack is simply cleared.
                if (fire(new PlayerDropItemEvent(player))) player.getInventory().setItemInMainHand(null);
                break;
            case "show":
                show(player);
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
    }

    private void join(String name, boolean op) {
        // Each join makes a new player at the world spawn; a server would bring a returning player
        // back where they left, with their inventory.
        Player player = new Player(name, op, Bukkit.getWorld("world").getSpawnLocation());
        server.players.put(name, player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        server.getPluginManager().callEvent(join);
        if (join.getJoinMessage() != null) out.println("join: " + join.getJoinMessage());
    }

    /** Runs or completes a command as the player typed it; an executor that throws is reported as on a server. */
    private void command(Player player, String label, String[] args, boolean complete) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            if (complete) out.println("tab: " + String.join(", ", command.tabComplete(player, label, args)));
            else command.execute(player, label, args);
        } catch (RuntimeException e) {
            if (!complete) player.sendMessage("§cAn internal error occurred while attempting to perform this command");
            server.log("Unhandled exception executing /" + label + ": " + PluginManager.describe(e));
        }
    }

    /** The player's items drop, the death message shows, and the player stays dead until respawned. */
    private void die(Player player, Player killer) {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents()) if (item != null) drops.add(item);
        player.die(killer);
        // The dropped experience is always 7 here; vanilla derives it from the player's level.
        PlayerDeathEvent death = new PlayerDeathEvent(player, drops, 7, player.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
        server.getPluginManager().callEvent(death);
        if (death.getDeathMessage() != null) out.println("death: " + death.getDeathMessage());
        // The drops are only counted; none is spawned in the world as on a server.
        out.println("dropped: " + death.getDrops().size() + " items, " + death.getDroppedExp() + " experience");
        player.getInventory().setContents(new ItemStack[0]);
        for (PotionEffect effect : player.getActivePotionEffects()) player.removePotionEffect(effect.getType());
    }

    private void show(Player player) {
        out.println(player.getName() + (player.isDead() ? " (dead)" : "") + " at " + player.getLocation() + ", " + player.getGameMode()
                + ", health " + player.getHealth() + ", food " + player.getFoodLevel() + ", invulnerable " + player.isInvulnerable());
        slots("  slot ", player.getInventory());
        for (PotionEffect effect : player.getActivePotionEffects()) out.println("  effect " + effect);
        if (player.getOpenInventory() != null) {
            out.println("  menu \"" + player.getOpenInventory().getTitle() + "\"");
            slots("    slot ", player.getOpenInventory().getTopInventory());
        }
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) out.println("  sidebar " + sidebar.getDisplayName() + ": " + sidebar.lines());
    }

    private void slots(String prefix, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) out.println(prefix + slot + ": " + inventory.getItem(slot));
        }
    }

    /** Fires the event; for a cancellable one, prints whether it was cancelled and returns whether it goes ahead. */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        if (!(event instanceof Cancellable)) return true;
        boolean cancelled = ((Cancellable) event).isCancelled();
        out.println("(" + event.getEventName() + (cancelled ? " cancelled)" : " not cancelled)"));
        return !cancelled;
    }

    private static InventoryView menu(Player player) {
        if (player.getOpenInventory() == null) throw new IllegalStateException(player.getName() + " has no menu open");
        return player.getOpenInventory();
    }

    private static Material material(String name) {
        Material material = Material.getMaterial(name.toUpperCase());
        if (material == null) throw new IllegalArgumentException("no material called " + name);
        return material;
    }

    private static Location at(Player player, List<String> xyz) {
        return new Location(player.getWorld(), Double.parseDouble(xyz.get(0)), Double.parseDouble(xyz.get(1)), Double.parseDouble(xyz.get(2)));
    }

    /** Starts a server in the folder, plays the actions and returns all that was printed. */
    public static String play(File folder, boolean placeholderApi, String... actions) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        Console console = new Console(folder, placeholderApi, out);
        for (String action : actions) console.run(action);
        return printed.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File(args.length > 0 ? args[0] : "server"), Arrays.asList(args).contains("PlaceholderAPI"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) console.run(line);
    }
}
