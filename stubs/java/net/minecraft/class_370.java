package net.minecraft;

/**
 * Stand-in for the game's text renderer: the screens hand it on and draw nothing with it.
 */
public class class_370 {
}
