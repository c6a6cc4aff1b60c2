package rege.rege.misc.searchworldenhance.util;

import java.util.Locale;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * A text search value: plain text matches a value that contains it, a regex one that it is found in.
 */
public class RegexItem {
    
    private final String pattern;
    
    private final boolean ignoreCase;
    
    private final Pattern regex;
    
    private final boolean negated;
    
    public RegexItem(@NotNull String pattern, boolean ignoreCase, boolean isRegex, boolean negated) {
        this.pattern = pattern;
        this.ignoreCase = ignoreCase;
        this.regex = isRegex ? Pattern.compile(pattern, ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0) : null;
        this.negated = negated;
    }
    
    public boolean test(@NotNull String value) {
        boolean found = regex != null ? regex.matcher(value).find() : ignoreCase ?
            value.toLowerCase(Locale.ROOT).contains(pattern.toLowerCase(Locale.ROOT)) : value.contains(pattern);
        return found != negated;
    }
    
}
