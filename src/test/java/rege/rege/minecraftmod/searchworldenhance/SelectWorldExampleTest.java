/*
 * Runs the example in a separate JVM through StandInLoader on stubs/worlds.txt, writes the
 * commands to its standard input and splits its output into one string per render. Render 0 is the
 * screen as first opened, and render i follows command i.
 */
package rege.rege.minecraftmod.searchworldenhance;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

/**
 * Each job, through the example as the README starts it: the stand-in loader applies the mod's
 * mixins to the stand-in game, which reads the commands.
 */
class SelectWorldExampleTest {
    
    /**
     * The unfiltered list draws the worlds in this order.
     */
    private static final List<String> ALL = Arrays.asList("Alpha", "Beta", "Gamma", "apex");
    
    /** Runs the example on the sample worlds, and gives what each render drew, a string each. */
    private static List<String> run(String... commands) throws IOException {
        // Errors merge into standard output, so a stack trace shows in the failure messages.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), "standin.loader.StandInLoader", "standin.example.SelectWorldExample",
            "stubs/worlds.txt").redirectErrorStream(true).start();
        // Closing standard input ends the example's read loop, so the process exits and the
        // scanner reaches end of input.
        try (OutputStream in = process.getOutputStream()) {
            in.write(String.join("\n", commands).concat("\n").getBytes(StandardCharsets.UTF_8));
        }
        List<String> renders = new ArrayList<>();
        // The lookahead splits before each title line without consuming it, so three commands give
        // four strings.
        try (Scanner out = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("(?=text \")")) {
            while (out.hasNext()) renders.add(out.next());
        }
        return renders;
    }
    
    /** The worlds that a render drew. */
    private static List<String> worlds(String render) {
        List<String> worlds = new ArrayList<>();
        for (String line : render.split("\n")) if (line.startsWith("world: ")) worlds.add(line.substring(7));
        return worlds;
    }
    
    private static List<String> lastWorlds(String... commands) throws IOException {
        List<String> renders = run(commands);
        // One render comes first, plus one per command; the whole output is the failure message.
        assertEquals(commands.length + 1, renders.size(), String.join("", renders));
        return worlds(renders.get(commands.length));
    }
    
    @Test
    void openingTheScreenAddsAFocusedSearchBoxAndMovesTheTitleUp() throws IOException {
        // Position 10,10 lies outside the box, so that click unfocuses it and the typed text is
        // ignored; a click at the box's corner refocuses it.
        List<String> renders = run("click 10 10", "type Beta", "click 60 11");
        // 160 is half the width 320 that the example sets; y 2 is up from the 20 that the screen
        // draws at.
        assertTrue(renders.get(0).startsWith("text \"Select World\" at 160,2\n"), renders.get(0));
        assertTrue(renders.get(0).contains("search box at 60,11 focused: "), renders.get(0));
        assertEquals(ALL, worlds(renders.get(0)));
        assertTrue(renders.get(1).contains("search box at 60,11 not focused: \n"), renders.get(1));
        assertEquals(ALL, worlds(renders.get(2)));
        assertTrue(renders.get(3).contains("search box at 60,11 focused: "), renders.get(3));
    }
    
    @Test
    void typingKeepsTheWorldsWhoseNamesContainTheText() throws IOException {
        // Typing A keeps only Alpha, which shows that text typed without a key is matched with
        // case.
        List<String> renders = run("type et", "back 2", "type A");
        assertEquals(Arrays.asList("Beta"), worlds(renders.get(1)));
        assertEquals(ALL, worlds(renders.get(2)));
        assertEquals(Arrays.asList("Alpha"), worlds(renders.get(3)));
    }
    
    @Test
    void searchKeysFilterTheWorlds() throws IOException {
        assertEquals(Arrays.asList("Beta"), lastWorlds("type mode=C"));
        assertEquals(Arrays.asList("Gamma"), lastWorlds("type hardcore=yes"));
        assertEquals(Arrays.asList("Gamma", "apex"), lastWorlds("type lastplayed>1715000000000"));
        assertEquals(Arrays.asList("Alpha", "apex"), lastWorlds("type name/=^a"));
        assertEquals(Arrays.asList("Beta", "apex"), lastWorlds("type mode!=S,hardcore=no"));
        assertEquals(Arrays.asList(), lastWorlds("type mode=X"));
    }
    
}
