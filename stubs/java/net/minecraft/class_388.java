package net.minecraft;

/**
 * Stand-in for the game's screen: it draws by printing what it draws and where.
 */
public class class_388 {
    
    /** the text renderer */
    public class_370 field_1234;
    
    /** the width */
    public int field_1230;
    
    public void init() {}
    
    public void render(int mouseX, int mouseY, float delta) {}
    
    public void mouseClicked(int mouseX, int mouseY, int button) {}
    
    public void tick() {}
    
    public void keyPressed(char id, int code) {}
    
    public void drawCenteredString(class_370 textRenderer, String text, int x, int y, int color) {
        System.out.println("text \"" + text + "\" at " + x + "," + y);
    }
    
}
