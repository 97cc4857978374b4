// Stand-in for the game's loot table: generates new copies of the stacks it holds.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;

public class class_52 {
    private final class_176 type;
    private final List<class_1799> stacks;

    public class_52(class_176 type, List<class_1799> stacks) { this.type = type; this.stacks = stacks; }

    public class_176 method_322() { return type; }

    public ObjectArrayList<class_1799> method_51878(class_8567 context) {
        ObjectArrayList<class_1799> loot = new ObjectArrayList<>();
        stacks.forEach(stack -> loot.add(stack.method_7972()));
        return loot;
    }
}
