// Stand-in for the game's loot world context.
package net.minecraft;

public class class_8567 {}
