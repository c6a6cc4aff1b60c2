package rege.rege.misc.searchworldenhance.util;

/**
 * A yes-or-no search value: a tested flag matches when it equals this one.
 */
public class BoolItem {
    
    private final boolean value;
    
    public BoolItem(boolean value) { this.value = value; }
    
    public boolean test(boolean flag) { return flag == value; }
    
}
