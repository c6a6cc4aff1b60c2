package net.minecraft;

/**
 * Stand-in for the game's game modes: survival, creative, adventure and spectator.
 */
public enum class_1157 {
    field_4573, field_4574, field_4575, field_9216
}
