package standin.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_103;
import net.minecraft.class_1157;
import net.minecraft.class_370;
import net.minecraft.class_391;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for the game's part: opens the world selection screen on the worlds listed in a file
 * (name;mode;hardcore;last played, a line each), then runs commands read from standard input:
 * {@code type TEXT}, {@code back N} and {@code click X Y}, ticking and rendering the screen after each.
 */
public class SelectWorldExample {
    
    private static final List<String> MODES = Arrays.asList("survival", "creative", "adventure", "spectator");
    
    public static void main(String[] args) throws Exception {
        List<class_103> saves = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            String[] parts = line.split(";");
            saves.add(new class_103(parts[0], class_1157.values()[MODES.indexOf(parts[1])], Boolean.parseBoolean(parts[2]), Long.parseLong(parts[3])));
        }
        class_391 screen = new class_391(saves);
        screen.field_1234 = new class_370();
        screen.field_1230 = 320;
        screen.init();
        screen.render(0, 0, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            if (line.startsWith("type ")) {
                for (char c : line.substring(5).toCharArray()) screen.keyPressed(c, 0);
            } else if (words[0].equals("back")) {
                for (int i = Integer.parseInt(words[1]); i > 0; --i) screen.keyPressed('\0', Keyboard.KEY_BACK);
            } else if (words[0].equals("click")) {
                screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
            }
            screen.tick();
            screen.render(0, 0, 0);
        }
    }
    
}
