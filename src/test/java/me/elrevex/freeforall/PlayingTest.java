/*
 * Covers an ordinary session: the files written at startup, join and quit messages, chat
 * formatting, /reload rereading edited files, the lobby teleport, deaths with kill counts,
 * cancelled drops, the sidebar and placeholders. Most tests run a single play script; the reload
 * test keeps one Console alive so files can be edited between actions while the server runs.
 */
package me.elrevex.freeforall;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import standin.Console;

/** Start, join and quit, chat and /reload, deaths, drops, the sidebar, placeholders and /help. */
class PlayingTest extends ConsoleTest {

    @Test
    void enableWritesTheDataFolderAndGreetsInColour() {
        String out = play("join Alice");
        // Enabling the plugin makes four folders and copies six configuration files before any
        // action runs.
        for (String name : new String[]{"kits", "arenas", "armorstands", "player data", "config.yml", "arena.yml",
                "messages.yml", "scoreboard.yml", "sounds.yml", "kits.yml"}) {
            assertTrue(data(name).exists(), name);
        }
        // Without PlaceholderAPI the kills placeholder in the welcome text stays as written; with
        // it the count reads 0.
        assertTrue(out.contains("join: §aWelcome to FreeForAll! §7Kills: %freeforall_player_kills%"), out);
        assertTrue(playWithPlaceholderApi("join Bob").contains("join: §aWelcome to FreeForAll! §7Kills: 0"));
    }

    @Test
    void reloadRereadsTheFilesAndHelpShowsTheUsage() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // A Console of its own keeps one server running across the actions below and prints into
        // the buffer read afterwards.
        Console console = new Console(server, false, new PrintStream(printed, true, StandardCharsets.UTF_8));
        console.run("join Alice");
        // The chat format turns &c into a colour code and keeps the 100% intact.
        console.run("chat Alice hi &cthere 100%");
        // These edits are made on disk while the server runs and only take effect after /reload.
        write("messages.yml", read("messages.yml").replace("Welcome to FreeForAll!", "Hello again"));
        write("config.yml", read("config.yml").replace("chatformat: true", "chatformat: false"));
        for (String action : new String[]{"do Alice reload", "join Bob", "chat Bob hi", "do Bob help"}) console.run(action);
        String out = printed.toString(StandardCharsets.UTF_8);
        assertTrue(out.contains("chat: §7Alice §8» §fhi §cthere 100%"), out);
        assertTrue(out.contains("[Alice] §aConfigs reloaded!"), out);
        // After the reload Bob gets the new welcome and plain chat, since chatformat is now false.
        assertTrue(out.contains("join: §aHello again") && out.contains("chat: <Bob> hi"), out);
        assertTrue(out.contains("[Bob] /ffa kit create <name> | edit <name> | remove <name>"), out);
    }

    @Test
    void joinSendsEveryoneToTheLobbyOrSaysThereIsNone() {
        // With no lobby set, an op is told how to set one and a regular player gets a shorter
        // message.
        String out = play("join Op op", "join Guest");
        assertTrue(out.contains("[Op] §cNo main lobby found! Set one with /ffa arena setmainlobby"), out);
        assertTrue(out.contains("[Guest] §cNo main lobby has been set yet."), out);
        // Once Op sets the lobby at 7 65 7, Guest is moved there on joining and gets no warning.
        out = play("join Op op", "move Op 7 65 7", "do Op ffa arena setmainlobby", "join Guest", "show Guest");
        assertFalse(out.contains("[Guest] §cNo main lobby"), out);
        assertTrue(out.contains("Guest at world 7.0 65.0 7.0"), out);
    }

    @Test
    void quitClearsTheMatchState() throws Exception {
        String out = play("join Alice", "quit Alice");
        assertTrue(out.contains("quit: §7A player left the arena"), out);
        // The test finds Alice's file by the name-based UUID of "OfflinePlayer:Alice"; quitting
        // writes InGame false to it.
        assertTrue(read("player data/" + java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes()) + ".yml").contains("InGame: false"));
    }

    @Test
    void deathsCountKillsAndRespawnAtTheLobby() {
        // Killer sets the lobby at 3 64 3; Victim's bow drop is cancelled, Victim dies to Killer,
        // and later Killer dies with no killer.
        String out = playWithPlaceholderApi("join Killer", "join Victim", "move Killer 3 64 3", "do Killer ffa arena setmainlobby",
                "give Victim BOW", "drop Victim", "die Victim Killer", "show Victim", "papi Victim %freeforall_player_deaths%",
                "papi Killer %freeforall_player_kills%", "die Killer", "wait 1", "show Killer");
        assertTrue(out.contains("(PlayerDropItemEvent cancelled)"), out);
        // The killer hears a sound, the death message names only the killer, and nothing drops: no
        // items and no experience.
        assertTrue(out.contains("[Killer] sound: ENTITY_EXPERIENCE_ORB_PICKUP\ndeath: §7A player was slain by §cKiller\ndropped: 0 items, 0 experience"), out);
        assertTrue(out.contains("Victim at world 3.0 64.0 3.0"), out);
        // Victim has one death and Killer one kill.
        assertTrue(out.contains("papi: 1\n> papi Killer %freeforall_player_kills%\npapi: 1"), out);
        assertTrue(out.contains("death: §7A player died"), out);
        // A death without a killer gets the plain message, and after one tick Killer too is back
        // at the lobby.
        assertTrue(out.contains("Killer at world 3.0 64.0 3.0"), out);
    }

    @Test
    void sidebarShowsWithAndWithoutPlaceholderApi() {
        // The sidebar is drawn after 20 ticks; 20 ticks after quitting no task is pending, so the
        // sidebar's repeating task ends with the player.
        String out = play("join Alice", "wait 20", "show Alice", "quit Alice", "wait 20", "tasks");
        assertTrue(out.contains("sidebar §6§lFreeForAll: §7Player: §fAlice | §7Online: §f1 | §7Kills: §a%freeforall_player_kills%"), out);
        assertTrue(out.contains("tasks: 0 pending"), out);
        out = playWithPlaceholderApi("join Alice", "wait 20", "show Alice");
        assertTrue(out.contains("§7Kills: §a0"), out);
    }

    @Test
    void placeholdersTellHealthKillsDeathsStatusAndArena() {
        String out = playWithPlaceholderApi("join Alice", "papi Alice %freeforall_player_health% %freeforall_player_kills% "
                + "%freeforall_player_deaths% %freeforall_player_status% %freeforall_player_arena%",
                "quit Alice", "papi Alice %freeforall_player_kills% %freeforall_player_health%");
        // Out of a match both status and arena read Not in Game, and health reads 20.0.
        assertTrue(out.contains("papi: 20.0 0 0 Not in Game Not in Game"), out);
        // After quitting, kills still resolve, while the health placeholder is left unreplaced.
        assertTrue(out.contains("papi: 0 %freeforall_player_health%"), out);
    }
}
