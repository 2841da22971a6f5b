// Stand-in for Fabric API's FabricItemGroupEntries: the entries of one creative tab while listeners
// add to it; it records every stack in the order added.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class FabricItemGroupEntries {

    private final List<class_1799> stacks = new ArrayList<>();

    /** Adds one stack of the item. */
    public void method_45421(class_1792 item) {
        method_45420(new class_1799(item));
    }

    /** Adds the stack as given. */
    public void method_45420(class_1799 stack) {
        if (stack == null) {
            throw new NullPointerException("stack");
        }
        stacks.add(stack);
    }

    /** Host: the stacks added, in order. */
    public List<class_1799> stacks() {
        return List.copyOf(stacks);
    }
}
