package rege.rege.minecraftmod.searchworldenhance.util;

import java.util.HashMap;

import net.minecraft.class_1157;

import org.jetbrains.annotations.Nullable;

import rege.rege.minecraftmod.NoMc;

public enum GamemodeNames {
    
    @NoMc S,
    @NoMc C,
    @NoMc A,
    @NoMc SP;
    
    private static final HashMap<class_1157, @NoMc GamemodeNames> MAP;
    
    static { 
        MAP = new HashMap<>(4); 
        MAP.put(class_1157.field_4573, S);
        MAP.put(class_1157.field_4574, C);
        MAP.put(class_1157.field_4575, A);
        // Reading field_9216 raises NoSuchFieldError when the field is absent. SP then has no
        // mapping, and of returns null for that mode.
        try {
            // the spectator mode may be missing at runtime
            MAP.put(class_1157.field_9216, SP);
        } catch (NoSuchFieldError e) {
        }
    }
    
    /**
     * @param gamemode a {@link class_1157 gamemode type}
     * @return the gamemode type represented as {@link GamemodeNames}; {@code null} if nonexistent
     */
    @NoMc @Nullable
    public static GamemodeNames of(class_1157 gamemode) { return MAP.get(gamemode); }
    
}
