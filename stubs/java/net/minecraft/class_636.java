// Stand-in for Minecraft's client interaction manager (class_636): the local game mode, and using the held item on
// a block (method_2896), which places the block of a block item through its placement context.
package net.minecraft;

public class class_636 {
    private final class_310 minecraft;
    private class_1934 mode = class_1934.field_9215;

    public class_636(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public class_1934 method_2920() {
        return mode;
    }

    /**
     * Sets the local game mode and the local player's build permission with it: adventure and spectator
     * players may not build.
     */
    public void setLocalMode(class_1934 mode) {
        this.mode = mode;
        if (minecraft.field_1724 != null) applyAbilities(minecraft.field_1724);
    }

    public void applyAbilities(class_1657 player) {
        player.method_31549().field_7476 = mode != class_1934.field_9216 && mode != class_1934.field_9219;
    }

    /**
     * Uses the item in the hand on the hit block. Spectators and players without build permission place
     * nothing. A block item places its block at the hit block when that block accepts being replaced, otherwise
     * at the neighbour on the hit face. Other items and an empty hand do nothing here.
     */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        if (mode == class_1934.field_9219) {
            return class_1269.field_5811;
        }
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || !(stack.method_7909() instanceof class_1747 blockItem)) {
            return class_1269.field_5811;
        }
        if (!player.method_31549().field_7476) {
            return class_1269.field_5811;
        }
        class_1937 level = player.method_73183();
        class_2338 clicked = hitResult.method_17777();
        class_1750 atClicked = new class_1750(level, player, hand, stack, clicked);
        class_1750 ctx = atClicked;
        if (!level.method_8320(clicked).method_26166(atClicked)) {
            class_2350 face = hitResult.direction();
            class_2338 next = clicked.method_10069(face.stepX(), face.stepY(), face.stepZ());
            ctx = new class_1750(level, player, hand, stack, next);
        }
        return blockItem.method_7712(ctx);
    }
}
