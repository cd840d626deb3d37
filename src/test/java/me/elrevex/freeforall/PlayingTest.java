package me.elrevex.freeforall;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Start, join and quit, chat, deaths, drops, the sidebar, placeholders, /reload and /help. */
class PlayingTest extends ConsoleTest {

    @Test
    void enableWritesTheDataFolderAndGreetsInColour() {
        String out = play("join Alice");
        for (String name : new String[]{"kits", "arenas", "armorstands", "player data", "config.yml", "arena.yml",
                "messages.yml", "scoreboard.yml", "sounds.yml", "kits.yml"}) {
            assertTrue(data(name).exists(), name);
        }
        assertTrue(out.contains("join: §aWelcome to FreeForAll! §7Kills: %freeforall_player_kills%"), out);
        assertTrue(playWithPlaceholderApi("join Bob").contains("join: §aWelcome to FreeForAll! §7Kills: 0"));
    }

    @Test
    void reloadRereadsTheFilesAndHelpShowsTheUsage() throws Exception {
        play("join Alice");
        write("messages.yml", read("messages.yml").replace("Welcome to FreeForAll!", "Hello again"));
        String out = play("join Alice", "do Alice reload", "join Bob", "do Bob help");
        assertTrue(out.contains("[Alice] §aConfigs reloaded!"), out);
        assertTrue(out.contains("join: §aHello again"), out);
        assertTrue(out.contains("[Bob] /ffa kit create <name> | edit <name> | remove <name>"), out);
    }

    @Test
    void joinSendsEveryoneToTheLobbyOrSaysThereIsNone() {
        String out = play("join Op op", "join Guest");
        assertTrue(out.contains("[Op] §cNo main lobby found! Set one with /ffa arena setmainlobby"), out);
        assertTrue(out.contains("[Guest] §cNo main lobby has been set yet."), out);
        out = play("join Op op", "move Op 7 65 7", "do Op ffa arena setmainlobby", "join Guest", "show Guest");
        assertFalse(out.contains("[Guest] §cNo main lobby"), out);
        assertTrue(out.contains("Guest at world 7.0 65.0 7.0"), out);
    }

    @Test
    void quitClearsTheMatchState() throws Exception {
        String out = play("join Alice", "quit Alice");
        assertTrue(out.contains("quit: §7A player left the arena"), out);
        assertTrue(read("player data/" + java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes()) + ".yml").contains("InGame: false"));
    }

    @Test
    void chatFollowsTheChatFormatOnlyWhenItIsOn() throws Exception {
        String out = play("join Bob", "chat Bob hi &cthere 100%");
        assertTrue(out.contains("chat: §7Bob §8» §fhi §cthere 100%"), out);
        write("config.yml", read("config.yml").replace("chatformat: true", "chatformat: false"));
        assertTrue(play("join Bob", "chat Bob hi").contains("chat: <Bob> hi"));
    }

    @Test
    void deathsCountKillsAndRespawnAtTheLobby() {
        String out = playWithPlaceholderApi("join Killer", "join Victim", "move Killer 3 64 3", "do Killer ffa arena setmainlobby",
                "give Victim BOW", "drop Victim", "die Victim Killer", "show Victim", "papi Victim %freeforall_player_deaths%",
                "papi Killer %freeforall_player_kills%", "die Killer", "wait 1", "show Killer");
        assertTrue(out.contains("(PlayerDropItemEvent cancelled)"), out);
        assertTrue(out.contains("[Killer] sound: ENTITY_EXPERIENCE_ORB_PICKUP\ndeath: §7A player was slain by §cKiller\ndropped: 0 items, 0 experience"), out);
        assertTrue(out.contains("Victim at world 3.0 64.0 3.0"), out);
        assertTrue(out.contains("papi: 1\n> papi Killer %freeforall_player_kills%\npapi: 1"), out);
        assertTrue(out.contains("death: §7A player died"), out);
        assertTrue(out.contains("Killer at world 3.0 64.0 3.0"), out);
    }

    @Test
    void sidebarShowsWithAndWithoutPlaceholderApi() {
        String out = play("join Alice", "wait 20", "show Alice");
        assertTrue(out.contains("sidebar §6§lFreeForAll: §7Player: §fAlice | §7Online: §f1 | §7Kills: §a%freeforall_player_kills%"), out);
        out = playWithPlaceholderApi("join Alice", "wait 20", "show Alice");
        assertTrue(out.contains("§7Kills: §a0"), out);
    }

    @Test
    void placeholdersTellHealthKillsDeathsStatusAndArena() {
        String out = playWithPlaceholderApi("join Alice", "papi Alice %freeforall_player_health% %freeforall_player_kills% "
                + "%freeforall_player_deaths% %freeforall_player_status% %freeforall_player_arena%");
        assertTrue(out.contains("papi: 20.0 0 0 Not in Game Not in Game"), out);
    }
}
