// Stand-in for Minecraft's block state (class_2680): a block with one value for each of its properties.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {

    public class_2680(final class_2248 block, final Map<class_2758, Integer> values) {
        super(block, values);
    }

    public class_2248 method_26204() {
        return owner();
    }

    /** Whether a block placed with {@code ctx} may take this state's place. */
    public boolean method_26166(final class_1750 ctx) {
        return method_26204().canBeReplaced(this, ctx);
    }

    // Host helpers: the block's protected per-state hooks, for drivers and tests.

    public class_2464 renderShape() {
        return method_26204().method_9604(this);
    }

    public class_265 outlineShape(final class_1922 level, final class_2338 pos, final class_3726 ctx) {
        return method_26204().method_9530(this, level, pos, ctx);
    }

    public class_265 collisionShape(final class_1922 level, final class_2338 pos, final class_3726 ctx) {
        return method_26204().method_9549(this, level, pos, ctx);
    }

    public class_1799 cloneItemStack(final class_4538 level, final class_2338 pos, final boolean includeData) {
        return method_26204().method_9574(level, pos, this, includeData);
    }
}
