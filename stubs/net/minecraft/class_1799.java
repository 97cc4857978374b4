// Stand-in for the game's item stack: item name, count, max stack size.
package net.minecraft;

public class class_1799 {
    private final String item;
    private final int max;
    private int count;

    public class_1799(String item, int count, int max) { this.item = item; this.count = count; this.max = max; }

    public boolean method_7960() { return count <= 0; }
    public int method_7947() { return count; }
    public int method_7914() { return max; }
    public void method_7939(int count) { this.count = count; }
    public class_1799 method_7972() { return new class_1799(item, count, max); }

    @Override
    public String toString() { return count + " " + item; }
}
