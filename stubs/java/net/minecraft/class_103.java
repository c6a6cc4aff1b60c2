/*
 * Holds a world's name, game mode, hardcore flag and last-played time.
 */
package net.minecraft;

/**
 * Stand-in for the game's level summary of a saved world.
 */
public class class_103 {
    
    private final String name;
    
    private final class_1157 gameMode;
    
    private final boolean hardcore;
    
    private final long lastPlayed;
    
    public class_103(String name, class_1157 gameMode, boolean hardcore, long lastPlayed) {
        this.name = name;
        this.gameMode = gameMode;
        this.hardcore = hardcore;
        this.lastPlayed = lastPlayed;
    }
    
    /** the display name */
    public String method_258() { return name; }
    
    public class_1157 getGameMode() { return gameMode; }
    
    public boolean isHardcore() { return hardcore; }
    
    public long getLastPlayed() { return lastPlayed; }
    
}
