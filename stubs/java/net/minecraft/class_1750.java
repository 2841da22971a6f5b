// Stand-in for Minecraft's block placement context (class_1750): who places what, with which hand, at which position of which level.
package net.minecraft;

public class class_1750 {
    final class_1937 level;
    final class_1657 player;
    final class_1268 hand;
    final class_1799 stack;
    final class_2338 pos;

    /**
     * @param pos the position the block would go to (the clicked block when it can be replaced,
     *            otherwise the neighbour on the clicked face; the driver picks it)
     * @param player may be null when no player places the block
     */
    public class_1750(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
    }

    public class_1937 method_8045() {
        return level;
    }

    /** The placing player, or null. */
    public class_1657 method_8036() {
        return player;
    }

    /** The position the block would be placed at. */
    public class_2338 method_8037() {
        return pos;
    }

    /** Whether a block may go here: the state now at the position must accept being replaced. */
    public boolean method_7716() {
        return level.method_8320(pos).method_26166(this);
    }
}
