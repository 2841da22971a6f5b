// Stand-in for Minecraft's block entity (class_2586): per-position data of a block, with its type, position and current state.
package net.minecraft;

import org.jspecify.annotations.Nullable;

public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private class_2680 state;
    private @Nullable class_1937 level;

    public class_2586(final class_2591<?> type, final class_2338 pos, final class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    /** The state of the block this entity belongs to, kept current by the level. */
    public class_2680 method_11010() {
        return state;
    }

    public class_2591<?> getType() {
        return type;
    }

    public class_2338 getBlockPos() {
        return pos;
    }

    public @Nullable class_1937 getLevel() {
        return level;
    }

    void setBlockState(final class_2680 state) {
        this.state = state;
    }

    void setLevel(final @Nullable class_1937 level) {
        this.level = level;
    }
}
