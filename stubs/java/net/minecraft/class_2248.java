// Stand-in for Minecraft's block (class_2248): a block type with its state definition, default state and placement hooks.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import org.jspecify.annotations.Nullable;

public class class_2248 extends class_4970 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(final class_4970.class_2251 properties) {
        super(properties);
        final class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return MapCodec.unit(this);
    }

    /** Adds this block's state properties; none unless overridden. */
    protected void method_9515(final class_2689.class_2690<class_2248, class_2680> builder) {
    }

    /** Sets the state method_9564 answers; it must be one of this block's own states. */
    protected void method_9590(final class_2680 state) {
        if (state.method_26204() != this) {
            throw new IllegalArgumentException("Default state " + state + " is not a state of " + this);
        }
        this.defaultState = state;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Every state of this block. */
    public class_2689<class_2248, class_2680> stateDefinition() {
        return field_10647;
    }

    /** The state to place for a placement context, or null to refuse; the default state unless overridden. */
    public @Nullable class_2680 method_9605(final class_1750 ctx) {
        return method_9564();
    }

    /** Called after a placer put this block down; nothing unless overridden. */
    public void method_9567(final class_1937 level, final class_2338 pos, final class_2680 state,
                            final @Nullable class_1309 placer, final class_1799 stack) {
    }

    /** Records the break particles of {@code state} at {@code pos} in the level's event log. */
    protected void method_33614(final class_1937 level, final class_1657 player, final class_2338 pos,
                                final class_2680 state) {
        level.recordEvent(new class_1937.Event("destroy_particles", pos, state, player));
    }

    /**
     * Drops what the state leaves behind. There are no loot tables here, so a server level records
     * a drop event carrying the state and block entity; a client level does nothing.
     */
    public static void method_9610(final class_2680 state, final class_1936 level, final class_2338 pos,
                                   final @Nullable class_2586 blockEntity) {
        if (level instanceof class_3218 server) {
            server.recordEvent(new class_1937.Event("drop_resources", pos, state, blockEntity));
        }
    }

    @Override
    public String toString() {
        return "Block{" + (properties.id != null ? properties.id.method_29177() : getClass().getSimpleName()) + "}";
    }
}
