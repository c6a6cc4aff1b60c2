package rege.rege.misc.searchworldenhance.util;

import org.jetbrains.annotations.Nullable;

/**
 * An enum search value: a tested constant matches when it is this one ({@code null} included).
 */
public class EnumItem<T> {
    
    private final @Nullable T value;
    
    private final boolean negated;
    
    public EnumItem(@Nullable T value, boolean negated) {
        this.value = value;
        this.negated = negated;
    }
    
    public boolean test(@Nullable T constant) { return (constant == value) != negated; }
    
}
