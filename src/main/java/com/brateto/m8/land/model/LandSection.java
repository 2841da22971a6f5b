/*
 * Holds one named land region with its owners, sale settings, parent link and shape, and tests
 * whether a block position lies inside it. The shape is the first non-null of three forms, checked
 * in the same order by contains and volume: xyzCells, then legacy xzColumns, then the polygon
 * extruded over minY..maxY. LandManager picks the innermost section by smallest volume, so both
 * methods must agree on which form is active.
 */
package com.brateto.m8.land.model;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2338;

public class LandSection {
    public UUID id;
    public String name;
    public LandSectionType type;
    public String world;
    public List<Vertex> polygon; // x,z pairs
    public int minY;
    public int maxY;
    public boolean purchasable;
    public long price;
    public Set<UUID> owners;
    public UUID parentId;
    /**
     * Packed block positions from method_10063; when non-null they override both other shape
     * forms, and the client sync payload leaves them out.
     */
    public Set<Long> xyzCells;

    // Legacy XZ column fill (x in the high 32 bits, z in the low 32 bits).
    public Set<Long> xzColumns;

    public static class Vertex {
        public int x;
        public int z;

        public Vertex() {}
        public Vertex(int x, int z) { this.x = x; this.z = z; }

        @Override
        public String toString() { return x + "," + z; }
    }

    /**
     * Gson builds instances through this constructor, so a section whose JSON lacks owners still
     * gets an empty set.
     */
    public LandSection() {
        this.owners = new HashSet<>();
    }

    public LandSection(UUID id, String name, LandSectionType type, String world,
                       List<Vertex> polygon, int minY, int maxY) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.world = world;
        this.polygon = polygon;
        this.minY = minY;
        this.maxY = maxY;
        this.purchasable = false;
        this.price = 0;
        this.owners = new HashSet<>();
        this.parentId = null;
    }

    public boolean contains(String world, class_2338 pos) {
        // Expects this.world to be set; both Y bounds are inclusive.
        if (!this.world.equals(world)) return false;
        if (pos.method_10264() < minY || pos.method_10264() > maxY) return false;
        if (xyzCells != null) {
            return xyzCells.contains(pos.method_10063());
        }
        if (xzColumns != null) {
            // The mask stops a negative z from sign-extending over the x half: x=1, z=-1 gives
            // 0x00000001FFFFFFFF.
            long key = ((long) pos.method_10263() << 32) | ((long) pos.method_10260() & 0xFFFFFFFFL);
            return xzColumns.contains(key);
        }
        return pointInPolygon(pos.method_10263(), pos.method_10260());
    }

    private boolean pointInPolygon(int px, int pz) {
        if (polygon == null || polygon.size() < 3) return false;
        int n = polygon.size();
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            int xi = polygon.get(i).x, zi = polygon.get(i).z;
            int xj = polygon.get(j).x, zj = polygon.get(j).z;
            // Even-odd ray cast: an edge counts only if it straddles pz, which also rules out a
            // zero zj - zi divisor, and only if it is crossed to the right of px. For the square
            // (0,0),(10,0),(10,10),(0,10) and point (5,5), only the edges at x=10 and x=0
            // straddle, so one toggle leaves the point inside.
            if (((zi > pz) != (zj > pz)) &&
                    (px < (double)(xj - xi) * (pz - zi) / (zj - zi) + xi)) {
                inside = !inside;
            }
        }
        return inside;
    }

    public String toDisplayString() {
        StringBuilder polyStr = new StringBuilder();
        String shape;
        if (xyzCells != null) {
            shape = "§7Footprint: " + xyzCells.size() + " XYZ cells"
                    + (xzColumns != null ? " (" + xzColumns.size() + " columns)" : "") + " (fill)";
        } else if (xzColumns != null) {
            shape = "§7Footprint: " + xzColumns.size() + " XZ columns (legacy fill)";
        } else {
            if (polygon != null) {
                for (Vertex v : polygon) {
                    if (polyStr.length() > 0) polyStr.append(" → ");
                    polyStr.append(v.x).append(",").append(v.z);
                }
            }
            shape = "§7Polygon (" + (polygon != null ? polygon.size() : 0) + " pts): " + polyStr;
        }
        // Expects type and owners to be non-null; the § codes are Minecraft chat colours.
        return "§e" + name + " §7[" + type.displayName() + "]\n" +
                "§7ID: " + id + "\n" +
                "§7World: " + world + "\n" +
                shape + "\n" +
                "§7Y: " + minY + " → " + maxY + "\n" +
                "§7Purchasable: " + purchasable + "  Price: " + price + "\n" +
                "§7Owners: " + (owners.isEmpty() ? "none" : owners) + "\n" +
                "§7Parent: " + (parentId != null ? parentId : "none");
    }

    public long volume() {
        if (xyzCells != null) return xyzCells.size();
        if (xzColumns != null) return (long) xzColumns.size() * (maxY - minY + 1);
        // Fractional area is truncated: a 10x10 square with minY 0 and maxY 4 gives 100 * 5 = 500.
        return (long)(polygonArea() * (maxY - minY + 1));
    }

    private double polygonArea() {
        if (polygon == null || polygon.size() < 3) return 0;
        int n = polygon.size();
        double area = 0;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            area += (double)(polygon.get(j).x + polygon.get(i).x) *
                    (polygon.get(j).z - polygon.get(i).z);
        }
        // Shoelace sum; the absolute value makes the result the same for either vertex winding
        // order.
        return Math.abs(area) / 2.0;
    }
}
