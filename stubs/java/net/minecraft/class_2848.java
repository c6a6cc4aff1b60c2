package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's world list widget.
 */
public class class_2848 {
    
    private final List<class_2847> field_13375 = new ArrayList<>();
    
    private final List<class_103> saves;
    
    public class_2848(List<class_103> saves) { this.saves = saves; }
    
    /** Adds an entry for every saved world, without clearing the list first. */
    public void method_12215() {
        for (class_103 save : saves) field_13375.add(new class_2847(save));
    }
    
    public void render() {
        for (class_2847 entry : field_13375) System.out.println("world: " + entry.field_13365.method_258());
    }
    
}
