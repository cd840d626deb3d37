/*
 * Base for the console-driven tests: JUnit gives each test its own temporary server folder, play
 * runs a script of actions against it with or without the PlaceholderAPI plugin and returns the
 * printed output, and the file helpers reach into the plugin's data folder, so two play calls in
 * one test share the same files.
 */
package me.elrevex.freeforall;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.io.TempDir;
import standin.Console;

/** Tests drive the stand-in server as its console does, in a fresh server folder each. */
abstract class ConsoleTest {
    @TempDir
    File server;

    String play(String... actions) {
        return Console.play(server, false, actions);
    }

    String playWithPlaceholderApi(String... actions) {
        return Console.play(server, true, actions);
    }

    File data(String name) {
        return new File(server, "plugins/FreeForAll/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(data(name).toPath());
    }

    void write(String name, String text) throws IOException {
        Files.writeString(data(name).toPath(), text);
    }
}
