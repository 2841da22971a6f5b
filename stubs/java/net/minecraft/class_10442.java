// Stand-in for Minecraft's item model resolver (class_10442): fills an item render state with the
// item's id and the model it is drawn with.
package net.minecraft;

public class class_10442 {

    public void fill(class_10428 state, class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            state.itemId = null;
            state.modelId = null;
            state.count = 0;
            return;
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        class_2960 model = stack.method_57824(class_9334.field_54199);
        state.itemId = id;
        state.modelId = model != null ? model : id;
        state.count = stack.method_7947();
    }
}
