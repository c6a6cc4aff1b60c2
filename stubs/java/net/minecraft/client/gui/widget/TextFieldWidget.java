package net.minecraft.client.gui.widget;

import net.minecraft.class_370;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for the game's text field: it keeps its text and focus, and renders by printing them.
 */
public class TextFieldWidget {
    
    private final int x, y, width, height;
    
    private String text = "";
    
    private int maxLength = 32;
    
    private boolean focused;
    
    private int ticks;
    
    public TextFieldWidget(class_370 textRenderer, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    /** Sets the max length. */
    public void method_938(int maxLength) { this.maxLength = maxLength; }
    
    public void setFocused(boolean focused) { this.focused = focused; }
    
    public boolean isFocused() { return focused; }
    
    public String getText() { return text; }
    
    /** Adds a printable character, or removes the last one on backspace, while focused. */
    public void keyPressed(char id, int code) {
        if (!focused) return;
        if (code == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        } else if (id >= ' ' && id != 127 && text.length() < maxLength) text += id;
    }
    
    public void mouseClicked(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
    
    /** Drives the cursor blink. */
    public void tick() { ++ticks; }
    
    public void render() {
        String cursor = focused && ticks / 6 % 2 == 0 ? "_" : "";
        System.out.println("search box at " + x + "," + y + (focused ? " focused: " : " not focused: ") + text + cursor);
    }
    
}
