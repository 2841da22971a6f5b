package com.brateto.m8.decor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jspecify.annotations.Nullable;

/**
 * A purely decorative block: a model rendered by GeckoLib, with collision and
 * outline taken from its {@link Decorations.Entry}. No GUI, no inventory.
 *
 * <p>Decorations whose model is larger than one block are split (by
 * {@link DecorCells}) into hidden {@link DecorPartBlock} cells around this
 * origin block, which alone drives rendering.
 */
public class DecorBlock extends class_2237 {
    /**
     * The same entry the item and Decorations.of() hold; it supplies this block's shapes and its
     * part-cell layout.
     */
    private final Decorations.Entry entry;

    public DecorBlock(final Decorations.Entry entry, final class_4970.class_2251 properties) {
        super(properties);
        this.entry = entry;
    }

    public Decorations.Entry entry() {
        return entry;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return MapCodec.unit(this);
    }

    @Override
    public @Nullable class_2586 method_10123(final class_2338 pos, final class_2680 state) {
        return new DecorBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(final class_2680 state) {
        return class_2464.field_11455;   // GeckoLib renders the model
    }

    /** Outline of the whole decoration, as seen from the origin cell. */
    @Override
    protected class_265 method_9530(final class_2680 state, final class_1922 level,
                                    final class_2338 pos, final class_3726 ctx) {
        // ORIGIN is (0,0,0), so the outline is not shifted and covers every part of the
        // decoration.
        return entry.outlineFrom(DecorCells.Cell.ORIGIN);
    }

    @Override
    protected class_265 method_9549(final class_2680 state, final class_1922 level,
                                    final class_2338 pos, final class_3726 ctx) {
        // Only the origin cell's own boxes; the other cells collide through their DecorPartBlock.
        return entry.collision(DecorCells.Cell.ORIGIN);
    }

    @Override
    public @Nullable class_2680 method_9605(final class_1750 ctx) {
        final class_1937 level = ctx.method_8045();
        final class_2338 origin = ctx.method_8037();
        // Every part cell must pass both checks, or the placement returns null, so a decoration is
        // never half built.
        for (final DecorCells.Cell c : entry.partCells()) {
            final class_2338 pos = origin.method_10069(c.dx(), c.dy(), c.dz());
            if (level.method_31606(pos) || !level.method_8320(pos).method_26166(ctx)) {
                return null;
            }
        }
        return method_9564();
    }

    @Override
    public void method_9567(final class_1937 level, final class_2338 pos, final class_2680 state,
                            final @Nullable class_1309 placer, final class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Part placement runs only when method_8608() is false, so it happens once per placement.
        if (level.method_8608()) {
            return;
        }
        for (final DecorCells.Cell c : entry.partCells()) {
            // Each part stores its own offset in its state, which is how it later walks back to
            // this origin.
            level.method_8652(pos.method_10069(c.dx(), c.dy(), c.dz()), DecorPartBlock.at(c), 3);
        }
    }

    @Override
    protected void method_66388(final class_2680 state, final class_3218 level,
                                final class_2338 pos, final boolean movedByPiston) {
        // Remove this decoration's own part blocks around the origin.
        for (final DecorCells.Cell c : entry.partCells()) {
            final class_2338 p = pos.method_10069(c.dx(), c.dy(), c.dz());
            final class_2680 part = level.method_8320(p);
            // A part is removed only if the offset it encodes matches where it sits, so a part
            // block belonging to a neighbouring decoration is left alone.
            if (part.method_26204() instanceof DecorPartBlock && DecorPartBlock.cellOf(part).equals(c)) {
                level.method_8650(p, false);
            }
        }
        // The parts are cleared before super runs.
        super.method_66388(state, level, pos, movedByPiston);
    }
}
