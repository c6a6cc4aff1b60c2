/*
 * Parses search-box text into a predicate over world list entries, using keys that other code
 * registers together with a typed matcher. Each register method checks its key and stores the
 * matcher in one of four maps, for text, long, enum and boolean values. evaluate splits the text
 * into comma-separated clauses of key, operator and value. It looks each key up in those maps in
 * that order, builds the matcher's argument from the operator and value, and ANDs the clauses
 * together. A clause it cannot parse makes the result null, and text that ends too early throws
 * IndexOutOfBoundsException.
 */
package rege.rege.minecraftmod.searchworldenhance.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.minecraft.class_2847;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rege.rege.minecraftmod.NoMc;
import rege.rege.misc.searchworldenhance.util.BoolItem;
import rege.rege.misc.searchworldenhance.util.EnumItem;
import rege.rege.misc.searchworldenhance.util.NumberItem;
import rege.rege.misc.searchworldenhance.util.RegexItem;

public abstract class SearchKeyRegistry {
    
    /**
     * Spellings a boolean clause accepts as true. The value is lowercased before lookup, so YES
     * and Y also match.
     */
    private static final ArrayList<@NotNull String> TRUE_STRINGS;
    
    /**
     * Spellings accepted as false. A value found in neither list fails the clause.
     */
    private static final ArrayList<@NotNull String> FALSE_STRINGS;
    
    static {
        TRUE_STRINGS = new ArrayList<>(5);
        TRUE_STRINGS.add("true");
        TRUE_STRINGS.add("yes");
        TRUE_STRINGS.add("t");
        TRUE_STRINGS.add("y");
        TRUE_STRINGS.add("1");
        FALSE_STRINGS = new ArrayList<>(5);
        FALSE_STRINGS.add("false");
        FALSE_STRINGS.add("no");
        FALSE_STRINGS.add("f");
        FALSE_STRINGS.add("n");
        FALSE_STRINGS.add("0");
    }
    
    
    
    /**
     * Matchers for text clauses, keyed by the registered key; registering the same key again
     * replaces the earlier matcher.
     */
    private static final HashMap<@NotNull String, @NotNull BiPredicate<@NotNull RegexItem, class_2847>> REGEX_REGISTRIES = new HashMap<>();
    
    private static final HashMap<@NotNull String, @NotNull BiPredicate<@NotNull NumberItem<Long>, class_2847>> LONG_REGISTRIES = new HashMap<>();
    
    /**
     * Each enum key maps to its enum class, which is used to turn the typed value into a constant,
     * paired with its matcher.
     */
    private static final HashMap<@NotNull String, Map.Entry<Class<Enum<?>>, @NotNull BiPredicate<@NotNull EnumItem<?>, class_2847>>> ENUM_REGISTRIES = new HashMap<>();
    
    private static final HashMap<@NotNull String, @NotNull BiPredicate<@NotNull BoolItem, class_2847>> BOOL_REGISTRIES = new HashMap<>();
    
    /**
     * Keys may not contain the characters that evaluate treats as delimiters, because its key
     * scanner stops at the first of them and could never read such a key whole. The key is
     * returned so callers can validate and store it in one step.
     */
    @NoMc public static String validateKey(@NotNull String key) {
        if (key.isEmpty()) throw new IllegalArgumentException("Keys must be not empty");
        if (key.indexOf('-') == -1 && key.indexOf(' ') == -1 && key.indexOf('=') == -1 && key.indexOf('!') == -1 &&
            key.indexOf('>') == -1 && key.indexOf('<') == -1 && key.indexOf(',') == -1 && key.indexOf('/') == -1 &&
            key.indexOf('"') == -1 && key.indexOf('\\') == -1) return key;
        throw new IllegalArgumentException("Keys cannot contain space and -=!><,/\"\\");
    }
    
    public static void registerRegex(@NotNull String key, @NotNull BiPredicate<@NotNull RegexItem, class_2847> predicate) {
        REGEX_REGISTRIES.put(validateKey(key), predicate);
    }
    
    public static void registerLong(@NotNull String key, @NotNull BiPredicate<@NotNull NumberItem<Long>, class_2847> predicate) {
        LONG_REGISTRIES.put(validateKey(key), predicate);
    }
    
    public static <T extends Enum<T>> void registerEnum(@NotNull String key, @NotNull Class<T> clazz, @NotNull BiPredicate<@NotNull EnumItem<T>, class_2847> predicate) {
        // Holds the class and the matcher as a read-only pair; setValue always throws.
        Map.Entry<Class<T>, BiPredicate<EnumItem<T>, class_2847>> ENTRY = new Map.Entry<Class<T>, BiPredicate<EnumItem<T>, class_2847>>() {
            @Contract(pure = true) @NotNull @Override public Class<T> getKey() { return clazz; }
            @Contract(pure = true) @NotNull @Override public BiPredicate<EnumItem<T>, class_2847> getValue() { return predicate; }
            @Contract("_->fail")     @Override public BiPredicate<EnumItem<T>, class_2847> setValue(BiPredicate<EnumItem<T>, class_2847> value) { throw new UnsupportedOperationException(); }
        };
        // The cast through Object drops the type parameter so that entries for different enum
        // types fit in one map. evaluate later passes the stored class to Enum.valueOf.
        ENUM_REGISTRIES.put(validateKey(key), (Map.Entry<Class<Enum<?>>,BiPredicate<EnumItem<?>, class_2847>>)(Object)ENTRY);
    }
    
    public static void registerBool(@NotNull String key, @NotNull BiPredicate<@NotNull BoolItem, class_2847> predicate) {
        BOOL_REGISTRIES.put(validateKey(key), predicate);
    }
    
    /**
     * Returns null when a key is empty or unknown, when it is not followed by a fitting operator,
     * or when a value fails to parse. It throws IndexOutOfBoundsException when the text ends
     * inside a key or operator, and also on empty text.
     */
    @Nullable
    public static Predicate<class_2847> evaluate(@NotNull String str) throws IndexOutOfBoundsException {
        // ptr is the read position shared by all clauses. Each clause moves it past its own
        // trailing comma, and the loop runs until ptr reaches the end.
        int ptr = 0;
        @Nullable Predicate<class_2847> result = null;
        do {
            StringBuilder sb = new StringBuilder();
            char ach;
            // Retrieve key String
            while (true) {
                // Nothing checks for the end here, so text made only of key characters, such as
                // name, throws once charAt passes the end.
                ach = str.charAt(ptr);
                if ("- =!><,/\"\\".indexOf(ach) != -1) break;
                sb.append(ach);
                ++ptr;
            }
            String KEY = sb.toString();
            try { validateKey(KEY); }
            catch (IllegalArgumentException e){ return null; }
            // The maps are tried in the order text, long, enum, boolean, so a key registered in
            // more than one map is read as a text key.
            if (REGEX_REGISTRIES.containsKey(KEY)) {
                boolean negated = false;
                boolean ignoreCase = true;
                boolean isRegex = false;
                {
                    boolean end = false;
                    while (!end) {
                        // Flag characters may come in any order before the closing equals sign.
                        // name!/=a.b is a negated regex, name-=Foo is a case-sensitive plain
                        // match, and a second ! cancels the first.
                        switch ("=!-/".indexOf(str.charAt(ptr))) {
                            case 0 : end = true ; break;
                            case 1 : negated = !negated ; break;
                            case 2 : ignoreCase = false ; break;
                            case 3 : isRegex = true ; break;
                            default : return null;
                        }
                        ++ptr;
                    }
                }
                // A quoted value may hold commas and escaped quotes, so name="a\"b" yields the
                // pattern a"b. A quote that is never closed runs past the end and throws.
                if (str.charAt(ptr) == '"') {
                    // quoted value: read until the closing quotation mark, honouring backslash escapes
                    ++ptr;
                    sb = new StringBuilder();
                    boolean escaped = false;
                    while (true) {
                        ach = str.charAt(ptr);
                        if (escaped) { escaped = false ; sb.append(ach); }
                        else if (ach == '\\') escaped = true;
                        else if (ach == '"') break;
                        else { sb.append(ach) ; }
                        ++ptr;
                    }
                    ++ptr;
                    // String built; what follows must be either the end or a comma
                    String PATTERN = sb.toString();
                    // The regex is compiled here only to check its syntax; an invalid pattern
                    // makes the whole expression null.
                    if (isRegex) {
                        try { Pattern.compile(PATTERN); }
                        catch (PatternSyntaxException e){ return null; }
                    }
                    RegexItem ITEM = new RegexItem(PATTERN, ignoreCase, isRegex, negated);
                    // The lambda looks up the matcher by key at each test, so it uses whatever is
                    // registered under KEY when the list is filtered.
                    @SuppressWarnings("UnnecessaryLocalVariable") Predicate<class_2847> predicate = entry->REGEX_REGISTRIES.get(KEY).test(ITEM, entry);
                    result = result == null ? predicate : result.and(predicate);
                    // After the closing quote only the end of the text or a comma may follow, so
                    // name="a"b returns null.
                    if (ptr >= str.length()) return result;
                    if (str.charAt(ptr) != ',') return null;
                    ++ptr;
                } else {
                    // just read till either comma or the end. this pattern must be valid if regex.
                    sb = new StringBuilder();
                    // The value ends when charAt throws at the end of the text. A comma, if
                    // present, is consumed, so a trailing comma simply ends the loop.
                    try {
                        while (true) {
                            ach = str.charAt(ptr);
                            if (ach == ',') { ++ptr; break; }
                            sb.append(ach);
                            ++ptr;
                        }
                    } catch (IndexOutOfBoundsException e) {}
                    String PATTERN = sb.toString();
                    if (isRegex) {
                        try { Pattern.compile(PATTERN); }
                        catch (PatternSyntaxException e){ return null; }
                    }
                    RegexItem ITEM = new RegexItem(PATTERN, ignoreCase, isRegex, negated);
                    @SuppressWarnings("UnnecessaryLocalVariable") Predicate<class_2847> predicate = entry->REGEX_REGISTRIES.get(KEY).test(ITEM, entry);
                    result = result == null ? predicate : result.and(predicate);
                }
            } else if (LONG_REGISTRIES.containsKey(KEY)) {
                // we expect that there will be only one valid char among =, >, < and !.
                char mark = ' ';
                boolean hasEq = false;
                switch (str.charAt(ptr)) {
                    case '=' : mark = '=' ; break;
                    case '>' : mark = '>' ; break;
                    case '<' : mark = '<' ; break;
                    case '!' : mark = '!' ; break;
                    default : return null;
                }
                ++ptr;
                // The second = is optional, so == reads the same as = and != the same as !.
                if (str.charAt(ptr) == '=') { hasEq = true; ++ptr; }
                // read till either a comma or nothing left at all
                sb = new StringBuilder();
                try {
                    while (true) {
                        ach = str.charAt(ptr);
                        if (ach == ',') { ++ptr; break; }
                        sb.append(ach);
                        ++ptr;
                    }
                } catch (IndexOutOfBoundsException e) {}
                // number pattern built, so resultant predicate can finally exist now.
                try {
                    // An empty value, spaces, decimals and numbers outside the long range all fail
                    // to parse and return null.
                    long PATTERN = Long.parseLong(sb.toString());
                    // The operator sets the three flags as follows: < gives (true, hasEq, false),
                    // > gives (false, hasEq, true), = gives (false, true, false), and ! or !=
                    // gives (true, false, true). For example, size>=5 builds (5, false, true,
                    // true).
                    NumberItem<Long> ITEM = new NumberItem<Long>(PATTERN, mark == '!' || mark == '<', mark == '=' || mark != '!' && hasEq, mark == '!' || mark == '>');
                    @SuppressWarnings("UnnecessaryLocalVariable") Predicate<class_2847> predicate = entry -> LONG_REGISTRIES.get(KEY).test(ITEM, entry);
                    result = (result == null) ? predicate : result.and(predicate);
                } catch (NumberFormatException e) { return null; }
            } else if (ENUM_REGISTRIES.containsKey(KEY)) {
                boolean negated = false;
                // Only = and != are accepted for enum keys.
                if (str.charAt(ptr) == '!') { negated = true ; ++ptr; }
                if (str.charAt(ptr) != '=') return null;
                ++ptr;
                // read till either a comma or nothing left at all
                sb = new StringBuilder();
                try {
                    while (true) {
                        ach = str.charAt(ptr);
                        if (ach == ',') { ++ptr; break; }
                        sb.append(ach);
                        ++ptr;
                    }
                } catch (IndexOutOfBoundsException e) {}
                // enum pattern built, so resultant predicate can finally exist now.
                try {
                    // The literal null selects a null constant. Any other value must match a
                    // constant name exactly, case included; otherwise valueOf throws
                    // IllegalArgumentException and the result is null.
                    String VALUE = sb.toString();
                    //noinspection rawtypes
                    Enum PATTERN = "null".equals(VALUE) ? null : Enum.valueOf(
                            (Class) ENUM_REGISTRIES.get(KEY).getKey(), VALUE);
                    EnumItem<?> ITEM = new EnumItem<>(PATTERN, negated);
                    @SuppressWarnings("UnnecessaryLocalVariable") Predicate<class_2847> predicate = entry -> ENUM_REGISTRIES.get(KEY).getValue().test(ITEM, entry);
                    result = (result == null) ? predicate : result.and(predicate);
                } catch (IllegalArgumentException e) { return null; }
            } else if (BOOL_REGISTRIES.containsKey(KEY)) {
                if (str.charAt(ptr) != '=') return null;
                ++ptr;
                sb = new StringBuilder();
                // read till either a comma or nothing left at all
                try {
                    while (true) {
                        ach = str.charAt(ptr);
                        if (ach == ',') { ++ptr; break; }
                        sb.append(ach);
                        ++ptr;
                    }
                } catch (IndexOutOfBoundsException e) {}
                // The value is lowercased, so flag=Yes and flag=1 both count as true. Anything
                // else, including an empty value, returns null.
                String VALUE = sb.toString().toLowerCase();
                if (TRUE_STRINGS.contains(VALUE)) {
                    BoolItem ITEM = new BoolItem(true);
                    @SuppressWarnings("UnnecessaryLocalVariable") Predicate<class_2847> predicate = entry -> BOOL_REGISTRIES.get(KEY).test(ITEM, entry);
                    result = result == null ? predicate : result.and(predicate);
                } else if (FALSE_STRINGS.contains(VALUE)) {
                    BoolItem ITEM = new BoolItem(false);
                    @SuppressWarnings("UnnecessaryLocalVariable") Predicate<class_2847> predicate = entry -> BOOL_REGISTRIES.get(KEY).test(ITEM, entry);
                    result = result == null ? predicate : result.and(predicate);
                } else return null;
            } else { return null; }
        } while (ptr < str.length());
        return result;
    }
    
    /**
     * Throws when constructed; the class only holds static members.
     */
    @Contract("->fail") private SearchKeyRegistry() { throw new UnsupportedOperationException(); }
    
}
