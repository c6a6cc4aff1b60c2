/*
 * Registers four keys once, whose predicates ignore the entry and test this class's static fields,
 * so each test sets the fields and then evaluates a search string.
 */
package rege.rege.minecraftmod.searchworldenhance.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Predicate;

import net.minecraft.class_2847;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The search rules, through keys whose predicates test the values this test holds.
 */
class SearchKeyRegistryTest {
    
    static String text;
    static long number;
    static GamemodeNames mode;
    static boolean flag;
    
    @BeforeAll
    static void registerKeys() {
        SearchKeyRegistry.registerRegex("t", (item, entry) -> item.test(text));
        SearchKeyRegistry.registerLong("n", (item, entry) -> item.test(number));
        SearchKeyRegistry.registerEnum("e", GamemodeNames.class, (item, entry) -> item.test(mode));
        SearchKeyRegistry.registerBool("b", (item, entry) -> item.test(flag));
    }
    
    /**
     * The entry passed is null, which works because these predicates never read it.
     */
    private static boolean matches(String search) {
        Predicate<class_2847> predicate = SearchKeyRegistry.evaluate(search);
        assertNotNull(predicate, search);
        return predicate.test(null);
    }
    
    @Test
    void textKeysTakeNegationCaseAndRegexFlags() {
        text = "Hello World";
        assertTrue(matches("t=world"));
        // A minus makes text matching case-sensitive, ! negates, a second ! negates back, and /
        // makes the value a regex.
        assertFalse(matches("t-=world"));
        assertFalse(matches("t!=world"));
        assertTrue(matches("t!!=world"));
        assertTrue(matches("t/=^h.*D$"));
        assertFalse(matches("t/-=^h"));
        assertTrue(matches("t!/-=^h"));
    }
    
    @Test
    void quotedTextHoldsCommasAndEscapes() {
        text = "a\"b,c";
        number = 0;
        // A backslash escapes a quote, and a quoted comma stays in the value; in the next line the
        // comma outside the quotes starts key n, where 0 passes n<1.
        assertTrue(matches("t=\"a\\\"b,c\""));
        assertTrue(matches("t=\"b,c\",n<1"));
        assertFalse(matches("t=\"b,d\""));
    }
    
    @Test
    void numberOperatorsCompare() {
        number = 5;
        assertTrue(matches("n=5") && matches("n==5") && matches("n>=5") && matches("n<=5") && matches("n<6") && matches("n>4"));
        // n!5 parses and, like n!=5, rejects 5.
        assertFalse(matches("n>5") || matches("n<5") || matches("n!=5") || matches("n!5"));
        assertTrue(matches("n!=4"));
    }
    
    @Test
    void enumValuesNameConstantsOrNull() {
        mode = GamemodeNames.C;
        // Constants are named with case, so e=c gives null below, and null names a missing mode.
        assertTrue(matches("e=C") && matches("e!=S") && matches("e!=null"));
        assertFalse(matches("e!=C") || matches("e=null"));
        mode = null;
        assertTrue(matches("e=null"));
    }
    
    @Test
    void boolKeysTakeTheTrueAndFalseWordsInAnyCase() {
        flag = true;
        assertTrue(matches("b=Yes") && matches("b=1"));
        assertFalse(matches("b=no") || matches("b=F"));
    }
    
    @Test
    void commasJoinKeysThatMustAllMatch() {
        text = "Hello";
        number = 5;
        flag = false;
        assertTrue(matches("t=ell,n>4,b=no"));
        assertFalse(matches("t=ell,n>5"));
        // A trailing comma is allowed, yet n, with no operator gives null.
        assertTrue(matches("n=5,"));
    }
    
    @Test
    void badSearchesGiveNull() {
        // Here t>a compares text, n= 5 has a space, the long overflows, e>C compares a constant
        // and b!=yes negates a bool.
        for (String search : new String[] {"=a", "x=a", "t>a", "t/=(", "t=\"a\"b", "n=x", "n= 5", "n=99999999999999999999", "n,", "e=X", "e=c", "e>C", "b=maybe", "b!=yes"})
            assertNull(SearchKeyRegistry.evaluate(search), search);
    }
    
    @Test
    void searchesEndingInsideAKeyOrValueThrow() {
        // Input that ends inside a key, an operator or a quoted value throws rather than giving
        // null.
        for (String search : new String[] {"", "t", "t!", "n>", "e!", "t=\"abc", "t=\"abc\\"})
            assertThrows(IndexOutOfBoundsException.class, () -> SearchKeyRegistry.evaluate(search), search);
    }
    
    @Test
    void keysRefuseReservedCharacters() {
        // A valid key comes back as is; an empty key, or one with a space or a reserved character,
        // is refused.
        assertEquals("key", SearchKeyRegistry.validateKey("key"));
        for (String key : new String[] {"", "a-b", "a b", "a=b", "a!b", "a>b", "a<b", "a,b", "a/b", "a\"b", "a\\b"})
            assertThrows(IllegalArgumentException.class, () -> SearchKeyRegistry.validateKey(key), key);
    }
    
}
