/*
 * Drives the admin commands through the console and checks both the chat lines each player
 * receives and the YAML the plugin writes. Each test plays one script in a fresh server folder,
 * then reads files such as arenas/desert.yml, arena.yml, the armorstands folder and the kits
 * folder.
 */
package me.elrevex.freeforall;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** /ffa, the selection wand, /ffa tab completion and the Kit Editor. */
class AdminTest extends ConsoleTest {

    @Test
    void arenaCommandsWriteSpawnPointsAndTheLobby() throws Exception {
        // The nameless arena create fails, the first North is refused with an empty hand, then
        // dunes is unknown; only after holding stone and moving does &aNorth become point 0 at 1
        // 65 2, and South becomes point 1.
        String out = play("join Ann op", "do Ann ffa arena create", "do Ann ffa arena create desert", "do Ann ffa arena edit desert North",
                "hold Ann STONE", "do Ann ffa arena edit dunes North", "move Ann 1 65 2", "do Ann ffa arena edit desert &aNorth",
                "do Ann ffa arena edit desert South", "do Ann ffa arena setmainlobby");
        assertTrue(out.contains("[Ann] §cA word is missing, see /help"), out);
        assertTrue(out.contains("[Ann] §cHold an item for the spawn point"), out);
        assertTrue(out.contains("[Ann] §cThere is no arena called dunes"), out);
        assertTrue(out.contains("[Ann] §aDone: /ffa arena setmainlobby"), out);
        String arena = read("arenas/desert.yml");
        // Points are numbered from 0 in the order they are added, each storing the held material,
        // the name as typed with its colour code untranslated, and the position as doubles.
        assertTrue(arena.contains("'0':\n    material: STONE\n    name: '&aNorth'\n    world: world\n    x: 1.0\n    y: 65.0\n    z: 2.0"), arena);
        assertTrue(arena.contains("'1':\n    material: STONE\n    name: South"), arena);
        // setmainlobby stores Ann's position at that moment, 1 65 2, in arena.yml rather than in
        // the arena's own file.
        assertTrue(read("arena.yml").contains("main-lobby:\n  world: world\n  x: 1.0\n  y: 65.0\n  z: 2.0"));
    }

    @Test
    void safezoneTakesTheWandsCorners() throws Exception {
        // punch is a left click and use a right click on the given block, so corner 1 is 1 2 3 and
        // corner 2 is -4 5 6; the first add has only corner 1 and is refused.
        String out = play("join Wanda op", "hold Wanda BLAZE_ROD", "punch Wanda 1 2 3", "do Wanda ffa safezone add",
                "use Wanda -4 5 6", "do Wanda ffa safezone add", "do Wanda ffa safezone add");
        // The wand click cancels the interact event, so the block is neither used nor broken.
        assertTrue(out.contains("[Wanda] §aPosition 1 set to 1, 2, 3\n(PlayerInteractEvent cancelled)"), out);
        assertTrue(out.contains("[Wanda] §cPick both corners with the wand (a blaze rod) first"), out);
        String arenas = read("arena.yml");
        // Corners are written as clicked and not sorted, so here pos1.x is 1.0 while pos2.x is
        // -4.0.
        assertTrue(arenas.contains("'1':\n    Safezone:\n      world: world\n      pos1:\n        x: 1.0\n        y: 2.0\n        z: 3.0\n"
                + "      pos2:\n        x: -4.0\n        y: 5.0\n        z: 6.0"), arenas);
        // The corners stay set after an add, so the third action finds number 1 taken and writes
        // the same zone as 2.
        assertTrue(arenas.contains("'2':"), arenas);
    }

    @Test
    void armorStandsWorldsAndKitsAreMadeAndChecked() throws Exception {
        // Creating a stand fails for the unknown arena dunes and the unknown kit tanks before it
        // succeeds; editing fails for &6Nobody and moves &6Tank to archer; goto fails until nether
        // is created; archer is removed twice.
        String out = play("join Ann op", "do Ann ffa arena create desert", "do Ann ffa kit create tank",
                "do Ann ffa armorstand create tank dunes &6Tank", "do Ann ffa armorstand create tanks desert &6Tank",
                "do Ann ffa armorstand create tank desert &6Tank", "do Ann ffa kit create archer",
                "do Ann ffa armorstand edit &6Nobody archer desert", "do Ann ffa armorstand edit &6Tank archer desert",
                "do Ann ffa world goto nether", "do Ann ffa world create nether", "do Ann ffa world goto nether", "show Ann",
                "do Ann ffa kit remove archer", "do Ann ffa kit remove archer");
        assertTrue(out.contains("[Ann] §cThere is no arena called dunes"), out);
        assertTrue(out.contains("[Ann] §cThere is no kit called tanks"), out);
        assertTrue(out.contains("[Ann] §cThere is no armor stand called §6Nobody"), out);
        // The stand's file is named by the colour-translated name, so &6Tank is stored as
        // §6Tank.yml.
        assertTrue(read("armorstands/§6Tank.yml").contains("kit: archer\narena: desert"));
        assertTrue(out.contains("[Ann] §cThere is no world called nether"), out);
        assertTrue(out.contains("Ann at nether 0.0 64.0 0.0"), out);
        // The second remove fails because the first one deleted kits/archer.yml.
        assertTrue(out.contains("[Ann] §aDone: /ffa kit remove archer\n> do Ann ffa kit remove archer\n[Ann] §cThere is no kit called archer"), out);
        assertFalse(data("kits/archer.yml").exists());
        // A new kit starts with SURVIVAL as its gamemode and Unbreakable false.
        assertTrue(read("kits/tank.yml").contains("gamemode: SURVIVAL\nUnbreakable: false"));
    }

    @Test
    void tabCompletesSubcommandsAndNames() {
        // Each tab action ends with a space, so the completions are for the next, still empty
        // word.
        String out = play("join Ann op", "do Ann ffa arena create desert", "do Ann ffa kit create tank",
                "do Ann ffa armorstand create tank desert &6Tank", "tab Ann ffa ", "tab Ann ffa armorstand edit ",
                "tab Ann ffa kit remove ", "tab Ann ffa kit create ", "tab Ann ffa arena edit ", "tab Ann ffa world goto ");
        // Top-level completions come in this fixed order, not sorted.
        assertTrue(out.contains("tab: armorstand, arena, world, kit"), out);
        assertTrue(out.contains("edit \ntab: &6Tank"), out);
        assertTrue(out.contains("remove \ntab: tank"), out);
        // A new kit name has no existing choices, so online player names are offered, here only
        // Ann.
        assertTrue(out.contains("kit create \ntab: Ann"), out);
        assertTrue(out.contains("arena edit \ntab: desert"), out);
        // Only the default world is loaded in this test, so goto offers just world.
        assertTrue(out.contains("goto \ntab: world"), out);
    }

    @Test
    void kitEditorTogglesAndSavesTheKit() throws Exception {
        // Slot 1 toggles unbreakable, slot 3 stores the current speed effect and slot 5 changes
        // the gamemode; after reopening and clicking slot 7, a bow put in slot 9 is saved when the
        // menu closes.
        String out = play("join Kim op", "hold Kim IRON_SWORD", "do Kim ffa kit create duel", "do Kim ffa kit edit duel",
                "click Kim 1", "effect Kim SPEED 600 1", "click Kim 3", "show Kim", "click Kim 5",
                "do Kim ffa kit edit duel", "click Kim 7", "put Kim 9 BOW", "close Kim");
        assertTrue(out.contains("[§aToggle unbreakable items & armors so they wont broke, §aCurrently Unbreakable is true]"), out);
        assertTrue(out.contains("[§aSPEED §7Duration: §a600 §7Amplifier: §a1]"), out);
        assertTrue(out.contains("[Kim] title: §aGamemode Changed | §7Kit gamemode has been changed to §aADVENTURE"), out);
        assertTrue(out.contains("[Kim] title: §aDone! | §aKit Contents saved!"), out);
        String kit = read("kits/duel.yml");
        // Contents are stored as a list with null for empty slots, so the bow follows a null
        // entry.
        assertTrue(kit.contains("- null\n- ==: org.bukkit.inventory.ItemStack\n  type: BOW"), kit);
        // One click on slot 5 moved the gamemode from SURVIVAL to ADVENTURE.
        assertTrue(kit.contains("effect: SPEED") && kit.contains("gamemode: ADVENTURE\nUnbreakable: true"), kit);
    }
}
