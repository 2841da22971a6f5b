package com.brateto.m8.decor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * The hidden skeleton of a decoration (any part other than the rendering
 * {@link DecorBlock} at the origin). Each part stores its offset from the origin
 * in block state ({@code dx/dy/dz}, biased by +4 so the range is non-negative);
 * its collision and outline come from the owning {@link Decorations.Entry},
 * found by walking to the origin. Removed when the origin is.
 */
public class DecorPartBlock extends class_2248 {
    /**
     * 0..8 with a bias of 4 stores offsets -4..4, matching MAX_SIDE; changing MAX_SIDE or MAX_UP
     * changes this block's state set. DY needs no bias because inRange() rejects negative dy.
     */
    public static final class_2758 DX = class_2758.method_11867("dx", 0, DecorCells.MAX_SIDE * 2);
    public static final class_2758 DY = class_2758.method_11867("dy", 0, DecorCells.MAX_UP);
    public static final class_2758 DZ = class_2758.method_11867("dz", 0, DecorCells.MAX_SIDE * 2);
    private static final int BIAS_XZ = DecorCells.MAX_SIDE;

    public DecorPartBlock(final class_4970.class_2251 properties) {
        super(properties);
        // The default state decodes to Cell(0,0,0).
        method_9590(field_10647.method_11664().method_11657(DX, BIAS_XZ).method_11657(DY, 0).method_11657(DZ, BIAS_XZ));
    }

    /** Block state for a part at the given cell offset from its origin. */
    public static class_2680 at(final DecorCells.Cell cell) {
        // The cell must satisfy DecorCells.inRange(); e.g. dx=-3 is stored as 1.
        return Decorations.PART.method_9564()
                .method_11657(DX, cell.dx() + BIAS_XZ)
                .method_11657(DY, cell.dy())
                .method_11657(DZ, cell.dz() + BIAS_XZ);
    }

    /** The cell offset a part block state encodes. */
    public static DecorCells.Cell cellOf(final class_2680 state) {
        return new DecorCells.Cell(
                state.method_11654(DX) - BIAS_XZ, state.method_11654(DY), state.method_11654(DZ) - BIAS_XZ);
    }

    @Override
    protected void method_9515(final class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(DX, DY, DZ);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return MapCodec.unit(this);
    }

    @Override
    protected class_2464 method_9604(final class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    protected class_265 method_9530(final class_2680 state, final class_1922 level,
                                    final class_2338 pos, final class_3726 ctx) {
        final Decorations.Entry entry = decoration(state, level, pos);
        // An orphaned part, or one whose origin does not own this cell, gets an empty outline.
        return entry != null ? entry.outlineFrom(cellOf(state)) : class_259.method_1073();
    }

    @Override
    protected class_265 method_9549(final class_2680 state, final class_1922 level,
                                    final class_2338 pos, final class_3726 ctx) {
        final Decorations.Entry entry = decoration(state, level, pos);
        // Same fallback as the outline: no collision when no owning entry is found.
        return entry != null ? entry.collision(cellOf(state)) : class_259.method_1073();
    }

    @Override
    protected class_1799 method_9574(final class_4538 level, final class_2338 pos, final class_2680 state,
                                     final boolean includeData) {
        final Decorations.Entry entry = decoration(state, level, pos);
        // Gives the decoration's item, or an empty stack for an orphaned part.
        return entry != null ? new class_1799(entry.item()) : class_1799.field_8037;
    }

    @Override
    protected void method_33614(final class_1937 level, final class_1657 player,
                                final class_2338 pos, final class_2680 state) {
        final class_2680 origin = level.method_8320(originOf(state, pos));
        // Hands super the origin's state while the origin is still a DecorBlock, otherwise this
        // part's own state.
        super.method_33614(level, player, pos, origin.method_26204() instanceof DecorBlock ? origin : state);
    }

    @Override
    protected void method_66388(final class_2680 state, final class_3218 level,
                                final class_2338 pos, final boolean movedByPiston) {
        // Removing any part breaks the origin too, so the decoration goes as a unit.
        final class_2338 origin = originOf(state, pos);
        // Acts only if the origin is still a DecorBlock, not whatever may have replaced it.
        // Removing the origin then clears the remaining parts through DecorBlock.method_66388.
        if (level.method_8320(origin).method_26204() instanceof DecorBlock) {
            level.method_22352(origin, false);
        }
        super.method_66388(state, level, pos, movedByPiston);
    }

    private static class_2338 originOf(final class_2680 state, final class_2338 pos) {
        final DecorCells.Cell c = cellOf(state);
        // Example: a part at (10,64,10) storing cell (1,2,-1) has its origin at (9,62,11).
        return pos.method_10069(-c.dx(), -c.dy(), -c.dz());
    }

    private static Decorations.Entry decoration(final class_2680 state, final class_1922 level, final class_2338 pos) {
        final Decorations.Entry entry = Decorations.of(level.method_8320(originOf(state, pos)).method_26204());
        // The entry is used only if it has this exact cell, so a part next to a different
        // decoration's origin does not borrow its shapes.
        return entry != null && entry.collision.containsKey(cellOf(state)) ? entry : null;
    }
}
