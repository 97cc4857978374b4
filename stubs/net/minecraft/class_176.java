// Stand-in for the game's loot type.
package net.minecraft;

public class class_176 {}
