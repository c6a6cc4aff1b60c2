package net.minecraft;

/**
 * Stand-in for an entry of the game's world list.
 */
public class class_2847 {
    
    final class_103 field_13365;
    
    public class_2847(class_103 summary) { this.field_13365 = summary; }
    
}
