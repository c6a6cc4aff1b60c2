/*
 * Fills its world list in init and draws the title, then the list.
 */
package net.minecraft;

import java.util.List;

/**
 * Stand-in for the game's world selection screen, over a list of saved worlds.
 */
public class class_391 extends class_388 {
    
    /** the title */
    protected String field_1262 = "Select World";
    
    private class_2848 field_13358;
    
    private final List<class_103> saves;
    
    public class_391(List<class_103> saves) { this.saves = saves; }
    
    @Override
    public void init() {
        field_13358 = new class_2848(saves);
        field_13358.method_12215();
    }
    
    @Override
    public void render(int mouseX, int mouseY, float delta) {
        drawCenteredString(field_1234, field_1262, field_1230 / 2, 20, 0xFFFFFF);
        field_13358.render();
    }
    
    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {}
    
}
