// Stand-in for Minecraft's block item (class_1747): an item that places its block through a placement context.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /**
     * Places the block: the position must accept a block, the block must give a state for the
     * context, the state is set in the level, then the block's placed hook runs. The stack is
     * left as it is.
     */
    public class_1269 method_7712(class_1750 ctx) {
        if (!ctx.method_7716()) {
            return class_1269.field_5814;
        }
        class_2680 state = method_7707(ctx);
        if (state == null) {
            return class_1269.field_5814;
        }
        class_1937 level = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        level.method_8652(pos, state, 3);
        class_2680 placed = level.method_8320(pos);
        // The level may refuse the change; only a state that is really there gets its hook.
        if (!state.equals(placed)) {
            return class_1269.field_5814;
        }
        placed.method_26204().method_9567(level, pos, placed, ctx.method_8036(), ctx.stack);
        return class_1269.field_5812;
    }

    /** The state to place, as the block decides from the context; null means no placement. */
    protected class_2680 method_7707(class_1750 ctx) {
        return block.method_9605(ctx);
    }

    /** The block this item places. */
    public class_2248 method_7711() {
        return block;
    }
}
