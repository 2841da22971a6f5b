package com.brateto.m8.land.protection;

import com.brateto.m8.land.model.LandManager;
import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.model.LandSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

/**
 * Client: the outline edges of every section in the land cache, in world block coordinates.
 * Working out an outline walks every column or cell of a section, far too much for each frame,
 * so all of them are built on first use and kept until {@link #invalidate()}.
 */
@Environment(EnvType.CLIENT)
public final class LandShimmerEdgeCache {
    private LandShimmerEdgeCache() {}

    /** One line of the outline, from (x1, y1, z1) to (x2, y2, z2), on block boundaries. */
    public record Edge(double x1, double y1, double z1, double x2, double y2, double z2) {}

    /** Null until the next use after {@link #invalidate()}. */
    private static Map<UUID, List<Edge>> cache;

    /** Drops every cached outline; the next use rebuilds them from the current land cache. */
    public static void invalidate() {
        cache = null;
    }

    /**
     * The outline of the section with this id in the land cache, or an empty list for an id the
     * cache does not hold.
     */
    public static List<Edge> edges(UUID sectionId) {
        if (cache == null) cache = build(LandManagerAccess.getActive());
        return cache.getOrDefault(sectionId, List.of());
    }

    private static Map<UUID, List<Edge>> build(LandManager mgr) {
        Map<UUID, List<Edge>> out = new HashMap<>();
        if (mgr == null) return out;
        for (LandSection s : mgr.all()) {
            if (s.id == null) continue;
            out.put(s.id, List.copyOf(outline(s)));
        }
        return out;
    }

    /**
     * The footprint that contains() checks first is the one outlined: xyzCells, else xzColumns,
     * else the polygon. The top of the outline is maxY + 1, since maxY is the last block inside.
     */
    static List<Edge> outline(LandSection s) {
        if (s.xyzCells != null) return cellEdges(s.xyzCells);
        double bottom = s.minY;
        double top = s.maxY + 1;
        if (s.xzColumns != null) return columnEdges(s.xzColumns, bottom, top);
        return polygonEdges(s.polygon, bottom, top);
    }

    /**
     * The polygon's vertices are block corners: contains() tests a block by its corner, so the
     * block at (x, z) lies within the polygon drawn through those same numbers.
     */
    private static List<Edge> polygonEdges(List<LandSection.Vertex> polygon, double bottom, double top) {
        List<Edge> edges = new ArrayList<>();
        // Fewer than three vertices enclose no block, so there is nothing to outline.
        if (polygon == null || polygon.size() < 3) return edges;
        int n = polygon.size();
        for (int i = 0; i < n; i++) {
            LandSection.Vertex a = polygon.get(i);
            LandSection.Vertex b = polygon.get((i + 1) % n);
            edges.add(new Edge(a.x, bottom, a.z, b.x, bottom, b.z));
            edges.add(new Edge(a.x, top, a.z, b.x, top, b.z));
            edges.add(new Edge(a.x, bottom, a.z, a.x, top, a.z));
        }
        return edges;
    }

    /**
     * Column keys hold x in the high 32 bits and z in the low 32 bits (see LandSection). A side of
     * a column is drawn at the bottom and the top where the neighbouring column is missing; a
     * corner gets a vertical line where the outline turns there.
     */
    private static List<Edge> columnEdges(Set<Long> columns, double bottom, double top) {
        List<Edge> edges = new ArrayList<>();
        Set<Long> corners = new LinkedHashSet<>();
        for (long key : columns) {
            int x = (int) (key >> 32);
            int z = (int) key;
            if (!columns.contains(column(x, z - 1))) addLevels(edges, x, z, x + 1, z, bottom, top);
            if (!columns.contains(column(x, z + 1))) addLevels(edges, x, z + 1, x + 1, z + 1, bottom, top);
            if (!columns.contains(column(x - 1, z))) addLevels(edges, x, z, x, z + 1, bottom, top);
            if (!columns.contains(column(x + 1, z))) addLevels(edges, x + 1, z, x + 1, z + 1, bottom, top);
            corners.add(column(x, z));
            corners.add(column(x + 1, z));
            corners.add(column(x, z + 1));
            corners.add(column(x + 1, z + 1));
        }
        for (long corner : corners) {
            int cx = (int) (corner >> 32);
            int cz = (int) corner;
            // The four columns that meet at this corner, in turn around it, so a diagonal pair
            // is the first and third or the second and fourth.
            if (isCrease(columns.contains(column(cx - 1, cz - 1)), columns.contains(column(cx, cz - 1)),
                    columns.contains(column(cx, cz)), columns.contains(column(cx - 1, cz)))) {
                edges.add(new Edge(cx, bottom, cz, cx, top, cz));
            }
        }
        return edges;
    }

    private static void addLevels(List<Edge> edges, double x1, double z1, double x2, double z2,
                                  double bottom, double top) {
        edges.add(new Edge(x1, bottom, z1, x2, bottom, z2));
        edges.add(new Edge(x1, top, z1, x2, top, z2));
    }

    private static long column(int x, int z) {
        // The mask stops a negative z from sign-extending over x, as in LandSection.contains.
        return ((long) x << 32) | ((long) z & 0xFFFFFFFFL);
    }

    /** A lattice point of the cells; records so equal points meet in a set. */
    private record Cell(int x, int y, int z) {}

    /**
     * Each of a cell's twelve edges is drawn where the cells around it make a crease of the
     * filled shape. Edges are shared between neighbouring cells, so they are gathered in a set
     * first.
     */
    private static List<Edge> cellEdges(Set<Long> keys) {
        Set<Cell> cells = new HashSet<>();
        for (long key : keys) {
            class_2338 pos = class_2338.method_10092(key);
            cells.add(new Cell(pos.method_10263(), pos.method_10264(), pos.method_10260()));
        }
        // An edge is named by its low end and its axis (0 = x, 1 = y, 2 = z).
        Set<List<Integer>> seen = new HashSet<>();
        List<Edge> edges = new ArrayList<>();
        for (Cell c : cells) {
            for (int axis = 0; axis < 3; axis++) {
                for (int a = 0; a <= 1; a++) {
                    for (int b = 0; b <= 1; b++) {
                        int x = c.x(), y = c.y(), z = c.z();
                        // The edge runs along the axis; a and b pick which of the four parallel
                        // edges of this cell it is.
                        switch (axis) {
                            case 0 -> { y += a; z += b; }
                            case 1 -> { x += a; z += b; }
                            default -> { x += a; y += b; }
                        }
                        if (!seen.add(List.of(x, y, z, axis))) continue;
                        if (isCrease(cells, x, y, z, axis)) {
                            edges.add(switch (axis) {
                                case 0 -> new Edge(x, y, z, x + 1, y, z);
                                case 1 -> new Edge(x, y, z, x, y + 1, z);
                                default -> new Edge(x, y, z, x, y, z + 1);
                            });
                        }
                    }
                }
            }
        }
        return edges;
    }

    /** The four cells around the lattice edge at (x, y, z) along the axis, in turn around it. */
    private static boolean isCrease(Set<Cell> cells, int x, int y, int z, int axis) {
        return switch (axis) {
            case 0 -> isCrease(cells.contains(new Cell(x, y - 1, z - 1)), cells.contains(new Cell(x, y, z - 1)),
                    cells.contains(new Cell(x, y, z)), cells.contains(new Cell(x, y - 1, z)));
            case 1 -> isCrease(cells.contains(new Cell(x - 1, y, z - 1)), cells.contains(new Cell(x, y, z - 1)),
                    cells.contains(new Cell(x, y, z)), cells.contains(new Cell(x - 1, y, z)));
            default -> isCrease(cells.contains(new Cell(x - 1, y - 1, z)), cells.contains(new Cell(x, y - 1, z)),
                    cells.contains(new Cell(x, y, z)), cells.contains(new Cell(x - 1, y, z)));
        };
    }

    /**
     * Four cells meeting at a line, given in turn around it. The line is part of the outline when
     * one or three are filled (an outer or inner corner) or two facing each other across it; two
     * side by side form a flat face with no line, and none or all four have no surface there.
     */
    private static boolean isCrease(boolean c0, boolean c1, boolean c2, boolean c3) {
        int filled = (c0 ? 1 : 0) + (c1 ? 1 : 0) + (c2 ? 1 : 0) + (c3 ? 1 : 0);
        if (filled == 1 || filled == 3) return true;
        return filled == 2 && c0 == c2;
    }
}
