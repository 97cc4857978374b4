// Stand-in for the game's loot types.
package net.minecraft;

public class class_173 {
    public static final class_176 field_1173 = new class_176(); // entity
    public static final class_176 field_1172 = new class_176(); // block
    public static final class_176 field_1176 = new class_176(); // fishing
    public static final class_176 field_1179 = new class_176(); // chest
}
