/*
 * Keeps one text box per world selection screen in a weak map and forwards focus, render, click,
 * tick, key and text calls to the box of the given screen, so createSearchBox must run for a
 * screen before the others. Initializing the class registers four search keys that read a world's
 * level summary through the entry accessor mixin.
 */
package rege.rege.minecraftmod.searchworldenhance;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.class_103;
import net.minecraft.class_2847;
import net.minecraft.class_2848;
import net.minecraft.class_370;
import net.minecraft.class_391;
import net.minecraft.client.gui.widget.TextFieldWidget;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import rege.rege.minecraftmod.searchworldenhance.mixin.WorldListEntryAccessor;
import rege.rege.minecraftmod.searchworldenhance.mixin.WorldListWidgetAccessor;
import rege.rege.minecraftmod.searchworldenhance.util.GamemodeNames;
import rege.rege.minecraftmod.searchworldenhance.util.SearchKeyRegistry;

/**
 * A static-only holder of each world selection screen's search box, and of the built-in search
 * keys, which it registers when first used.
 */
public abstract class SearchWorldEnhanceMain {
    
    /**
     * Weak keys let a screen and its box be collected once nothing else holds the screen.
     */
    private static final Map<class_391, TextFieldWidget> SEARCH_BOXES = new WeakHashMap<>();
    
    static {
        // Key names are what a search starts with, e.g. name/=^a tests the value of method_258
        // against a regex.
        SearchKeyRegistry.registerRegex("name", (item, entry) -> item.test(summary(entry).method_258()));
        SearchKeyRegistry.registerLong("lastplayed", (item, entry) -> item.test(summary(entry).getLastPlayed()));
        // Modes pass through GamemodeNames.of, so a search names a GamemodeNames constant, as in
        // mode=C.
        SearchKeyRegistry.registerEnum("mode", GamemodeNames.class, (item, entry) -> item.test(GamemodeNames.of(summary(entry).getGameMode())));
        SearchKeyRegistry.registerBool("hardcore", (item, entry) -> item.test(summary(entry).isHardcore()));
    }
    
    /**
     * The cast only succeeds once the accessor mixin has been applied to the entry class.
     */
    private static class_103 summary(class_2847 entry) { return ((WorldListEntryAccessor) entry).getLevelSummary(); }
    
    @NotNull
    public static TextFieldWidget createSearchBox(@NotNull class_391 screen, class_370 textRenderer, int x, int y, int width, int height) {
        TextFieldWidget box = new TextFieldWidget(textRenderer, x, y, width, height);
        // A second box for the same screen replaces the first.
        SEARCH_BOXES.put(screen, box);
        return box;
    }
    
    /**
     * For a screen without a box, get gives null, and this and every lookup below then throw
     * NullPointerException.
     */
    public static void focusSearchBox(@NotNull class_391 screen) { SEARCH_BOXES.get(screen).setFocused(true); }
    
    public static void renderSearchBox(@NotNull class_391 screen) { SEARCH_BOXES.get(screen).render(); }
    
    public static void clickSearchBox(@NotNull class_391 screen, int x, int y, int button) { SEARCH_BOXES.get(screen).mouseClicked(x, y, button); }
    
    public static void tickSearchBox(@NotNull class_391 screen) { SEARCH_BOXES.get(screen).tick(); }
    
    public static boolean isSearchBoxFocused(@NotNull class_391 screen) { return SEARCH_BOXES.get(screen).isFocused(); }
    
    public static void typeOnSearchBox(@NotNull class_391 screen, char id, int code) { SEARCH_BOXES.get(screen).keyPressed(id, code); }
    
    @NotNull
    public static String getSearchBoxString(@NotNull class_391 screen) { return SEARCH_BOXES.get(screen).getText(); }
    
    /**
     * Keeps in the widget's own entry list only the entries that the predicate accepts.
     */
    public static void refilterWorldList(@NotNull class_2848 widget, @NotNull Predicate<class_2847> predicate) {
        ((WorldListWidgetAccessor) widget).getWorldEntryList().removeIf(predicate.negate());
    }
    
    /**
     * Always throws, so no instance is made.
     */
    @Contract("->fail") private SearchWorldEnhanceMain() { throw new UnsupportedOperationException(); }
    
}
