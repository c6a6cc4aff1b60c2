package rege.rege.misc.searchworldenhance.util;

import org.jetbrains.annotations.NotNull;

/**
 * A number search value: a tested number matches when it is less than, equal to or greater than
 * the value and that flag is set.
 */
public class NumberItem<T extends Comparable<T>> {
    
    private final T value;
    
    private final boolean less;
    
    private final boolean equal;
    
    private final boolean greater;
    
    public NumberItem(@NotNull T value, boolean less, boolean equal, boolean greater) {
        this.value = value;
        this.less = less;
        this.equal = equal;
        this.greater = greater;
    }
    
    public boolean test(@NotNull T number) {
        int order = number.compareTo(value);
        return order < 0 ? less : order == 0 ? equal : greater;
    }
    
}
