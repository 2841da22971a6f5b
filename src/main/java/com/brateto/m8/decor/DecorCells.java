package com.brateto.m8.decor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a decoration's boxes into 1-block cells so the decoration can exceed
 * one block. Cells are keyed by their integer offset from the origin cell;
 * negative X/Z offsets occur when the model extends past the origin block.
 *
 * <p>Parts may reach at most {@link #MAX_SIDE} blocks each way along X/Z and
 * {@link #MAX_UP} blocks up; boxes in cells outside that range are clipped (and
 * reported). Slivers that only touch a cell are dropped.
 */
public final class DecorCells {
    /** Max whole blocks any part may reach from the origin, each horizontal direction. */
    public static final int MAX_SIDE = 4;
    /** Max whole blocks any part may rise above the origin. */
    public static final int MAX_UP = 15;

    /**
     * Tolerance so float edges such as 0.9999999 or 2.0000001 do not pull a neighbouring cell in.
     */
    private static final double EPS = 1.0E-6;

    /** A part's offset from the origin cell, in whole blocks. */
    public record Cell(int dx, int dy, int dz) {
        public static final Cell ORIGIN = new Cell(0, 0, 0);
    }

    /** Boxes grouped by cell (placement order), plus whether any were clipped. */
    public record Split(Map<Cell, List<DecorGeometry.Box>> cells, boolean clipped) { }

    private DecorCells() { }

    /**
     * Split boxes into per-cell boxes, each re-based to its cell's own
     * {@code [0,1)} frame. Always contains the origin cell.
     */
    public static Split split(final List<DecorGeometry.Box> boxes) {
        final Map<Cell, List<DecorGeometry.Box>> cells = new LinkedHashMap<>();
        cells.put(Cell.ORIGIN, new ArrayList<>());
        boolean clipped = false;

        for (final DecorGeometry.Box b : boxes) {
            // Example: x from -0.5 to 1.5 gives cellMin -1 and cellMax 1, so cells -1, 0 and 1 are
            // visited.
            for (int dx = cellMin(b.minX()); dx <= cellMax(b.maxX()); dx++) {
                for (int dy = cellMin(b.minY()); dy <= cellMax(b.maxY()); dy++) {
                    for (int dz = cellMin(b.minZ()); dz <= cellMax(b.maxZ()); dz++) {
                        // Clips the box to [d, d+1) on each axis and subtracts d; e.g. x -0.5..1.5
                        // at dx=-1 becomes 0.5..1.0.
                        final DecorGeometry.Box part = new DecorGeometry.Box(
                                Math.max(b.minX(), dx) - dx, Math.max(b.minY(), dy) - dy, Math.max(b.minZ(), dz) - dz,
                                Math.min(b.maxX(), dx + 1) - dx, Math.min(b.maxY(), dy + 1) - dy, Math.min(b.maxZ(), dz + 1) - dz);
                        if (part.sizeX() < EPS || part.sizeY() < EPS || part.sizeZ() < EPS) {
                            continue;   // touches but doesn't enter this cell
                        }
                        // Checked after the sliver test, so a box that only touches an
                        // out-of-range face does not set clipped.
                        if (!inRange(dx, dy, dz)) {
                            clipped = true;
                            continue;
                        }
                        // LinkedHashMap keeps first-seen order, with ORIGIN always first.
                        cells.computeIfAbsent(new Cell(dx, dy, dz), c -> new ArrayList<>()).add(part);
                    }
                }
            }
        }
        return new Split(cells, clipped);
    }

    /** Whether a cell offset is within placement reach. */
    public static boolean inRange(final int dx, final int dy, final int dz) {
        // dy must not be negative: parts never go below the origin. (4,15,-4) is in range; (5,0,0)
        // and (0,-1,0) are not.
        return Math.abs(dx) <= MAX_SIDE && Math.abs(dz) <= MAX_SIDE && dy >= 0 && dy <= MAX_UP;
    }

    private static int cellMin(final double v) {
        // Example: v=2.0 gives 2; v=1.9999995 also gives 2.
        return (int) Math.floor(v + EPS);
    }

    private static int cellMax(final double v) {
        // The upper bound is exclusive: v=2.0 gives 1, so a box ending on a block edge stops at
        // the cell below.
        return (int) Math.ceil(v - EPS) - 1;
    }
}
