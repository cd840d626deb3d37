/*
 * Plays matches from the players' side: an admin builds an arena, a kit and an armor stand, others
 * enter, and the tests check the menus shown, where players stand, their items, effects and
 * invulnerability, and which events are cancelled. The shared SETUP script is reused by putting
 * further actions after it with concat.
 */
package me.elrevex.freeforall;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Entering a match from an armor stand, the rules in game, and /joingame with /kit. */
class MatchTest extends ConsoleTest {
    /**
     * Ann makes arena desert with one stone point North at 20 64 20, kit duel with a diamond sword
     * made unbreakable plus speed 600 level 1, and the stand &6Duel; Bob joins with five cooked
     * beef and interacts with the stand.
     */
    static final String[] SETUP = {"join Ann op", "do Ann ffa arena create desert", "hold Ann STONE", "move Ann 20 64 20",
            "do Ann ffa arena edit desert North", "hold Ann DIAMOND_SWORD", "do Ann ffa kit create duel", "do Ann ffa kit edit duel",
            "click Ann 1", "effect Ann SPEED 600 1", "click Ann 3", "close Ann", "do Ann ffa armorstand create duel desert &6Duel",
            "join Bob", "give Bob COOKED_BEEF 5", "interact Bob &6Duel"};

    @Test
    void pickingASpawnPointEntersTheMatchWithTheKit() {
        // Bob picks North from slot 0, is checked in game, then dies and after one tick is checked
        // again.
        String out = playWithPlaceholderApi(concat(SETUP, "show Bob", "click Bob 5", "click Bob 0", "show Bob",
                "papi Bob %freeforall_player_status% %freeforall_player_arena%", "hunger Bob", "regen Bob", "die Bob", "wait 1", "show Bob"));
        assertTrue(out.contains("menu \"Spawn Point Selection\"\n    slot 0: STONE x1 \"North\""), out);
        // The kit replaces Bob's inventory: only the unbreakable sword in slot 0, with the stored
        // speed effect applied.
        assertTrue(out.contains("Bob at world 20.0 64.0 20.0, SURVIVAL, health 20.0, food 20, invulnerable false\n"
                + "  slot 0: DIAMOND_SWORD x1 unbreakable\n  effect SPEED 600 1\n"), out);
        assertTrue(out.contains("papi: In Game desert"), out);
        // In a match, food loss and health regeneration are both cancelled.
        assertTrue(out.contains("(FoodLevelChangeEvent cancelled)\n> regen Bob\n(EntityRegainHealthEvent cancelled)"), out);
        // After death Bob is at 0 64 0 carrying the five cooked beef he had before entering, not
        // the kit.
        assertTrue(out.contains("Bob at world 0.0 64.0 0.0, SURVIVAL, health 20.0, food 20, invulnerable false\n  slot 0: COOKED_BEEF x5"), out);
    }

    @Test
    void playersOutOfGameAreUntouchedByHungerRules() {
        // The same two events are not cancelled for a player who never entered a match.
        String out = play("join Bob", "hunger Bob", "regen Bob");
        assertTrue(out.contains("(FoodLevelChangeEvent not cancelled)\n> regen Bob\n(EntityRegainHealthEvent not cancelled)"), out);
    }

    @Test
    void safezonesMakePlayersInvulnerableOnlyInside() {
        // Zone one spans 0 60 0 to 10 70 10 and zone two 100 60 100 to 110 70 110, both in world;
        // 5 64 5 lies inside zone one, 15 64 5 inside neither, and the same 5 64 5 in nether is
        // outside because a zone counts only in its own world.
        String out = play("join Ann op", "hold Ann BLAZE_ROD", "punch Ann 0 60 0", "use Ann 10 70 10", "do Ann ffa safezone add",
                "punch Ann 100 60 100", "use Ann 110 70 110", "do Ann ffa safezone add", "do Ann ffa world create nether",
                "move Ann 5 64 5", "show Ann", "move Ann 15 64 5", "show Ann",
                "do Ann ffa world goto nether", "move Ann 5 64 5", "show Ann");
        assertTrue(out.contains("Ann at world 5.0 64.0 5.0, SURVIVAL, health 20.0, food 20, invulnerable true"), out);
        assertTrue(out.contains("Ann at world 15.0 64.0 5.0, SURVIVAL, health 20.0, food 20, invulnerable false"), out);
        assertTrue(out.contains("Ann at nether 5.0 64.0 5.0, SURVIVAL, health 20.0, food 20, invulnerable false"), out);
    }

    @Test
    void joinGameLeadsFromAKitToAnArenasSpawn() throws Exception {
        // The first play starts the server so the data folder exists before arena.yml is
        // overwritten; the second play reuses that folder.
        play("join Ann");
        // A hand-written arena.yml in another layout, one enabled arena1 with spawn1 at 5 70 6,
        // which /joingame reads.
        write("arena.yml", "arena1:\n  enabled: true\n  spawn1: {x: 5, y: 70, z: 6}\n");
        // kit set 1 without a name fails; kit 1 Archer gets the bow and eight arrows and kit 2
        // Tank the shield, with stone as its icon; the clicks then walk through /joingame's menus.
        String out = play("join Ann", "do Ann kit set 1", "hold Ann BOW", "give Ann ARROW 8", "do Ann kit set 1 Archer",
                "hold Ann SHIELD", "do Ann kit set 2 Tank", "hold Ann STONE", "do Ann kit seticon 2", "do Ann joingame",
                "click Ann 0", "show Ann", "click Ann 1", "click Ann 0", "show Ann", "click Ann 0", "show Ann");
        assertTrue(out.contains("[Ann] §cYou need to specify a kit number and a name"), out);
        assertTrue(out.contains("[Ann] §aYou have set the icon for kit 2 !"), out);
        // Picking kit 1 gives its bow and arrows and opens the Arenas menu, which lists two
        // arenas.
        assertTrue(out.contains("  slot 0: BOW x1\n  slot 1: ARROW x8\n  menu \"Arenas\"\n    slot 0: BLUE_TERRACOTTA x1 \"§bArena 1\"\n"
                + "    slot 1: RED_TERRACOTTA x1 \"§cArena 2\""), out);
        assertTrue(out.contains("menu \"SpawnPoints\"\n    slot 0: BLUE_TERRACOTTA x1 \"§bSpawn 1\""), out);
        // The last pick of slot 0 in SpawnPoints sends Ann to spawn1 at 5 70 6.
        assertTrue(out.contains("Ann at world 5.0 70.0 6.0"), out);
        // No chat line to Ann starts with a slash, so none of the commands sent back a usage line.
        assertFalse(out.contains("[Ann] /"), out);
    }

    @Test
    void standsShowNineSpawnPointsAndPlainStandsAreLeftAlone() {
        List<String> actions = new ArrayList<>(List.of("join Ann op", "do Ann ffa arena create desert", "do Ann ffa kit create duel", "hold Ann STONE"));
        // Ten points P0 to P9, one more than the menu's nine slots.
        for (int point = 0; point < 10; point++) actions.add("do Ann ffa arena edit desert P" + point);
        // The bare interact targets a stand without a name, which the plugin must ignore.
        actions.addAll(List.of("do Ann ffa armorstand create duel desert Duel", "interact Ann", "interact Ann Duel", "show Ann"));
        String out = play(actions.toArray(new String[0]));
        // Bukkit prints this when a listener throws, so its absence shows neither stand caused an
        // exception.
        assertFalse(out.contains("Could not pass event"), out);
        // The ninth point, P8, lands in the menu's last slot.
        assertTrue(out.contains("    slot 8: STONE x1 \"P8\""), out);
    }

    /**
     * Returns a new array with first followed by more; neither input is changed.
     */
    static String[] concat(String[] first, String... more) {
        String[] all = java.util.Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }
}
