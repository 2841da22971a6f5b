package com.brateto.m8.decor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * A decoration's solid parts, read from the cubes of its GeckoLib model. Only the cubes count:
 * bones add no geometry of their own, and a cube's origin is already in model space.
 */
public final class DecorGeometry {

    /** Model pixels per block. */
    private static final double PIXELS = 16.0;

    /** An axis-aligned box in block units, the origin block spanning 0..1 on each axis. */
    public record Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        public double sizeX() { return maxX - minX; }
        public double sizeY() { return maxY - minY; }
        public double sizeZ() { return maxZ - minZ; }
    }

    private DecorGeometry() { }

    /**
     * The box around all of {@code boxes}. With none, the point at the bottom centre of the block,
     * where the model's own origin sits, so a missing model centres as if it were there.
     */
    public static Box bounds(final List<Box> boxes) {
        if (boxes.isEmpty()) {
            return new Box(0.5, 0, 0.5, 0.5, 0, 0.5);
        }
        double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY, minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY, maxZ = Double.NEGATIVE_INFINITY;
        for (final Box b : boxes) {
            minX = Math.min(minX, b.minX());
            minY = Math.min(minY, b.minY());
            minZ = Math.min(minZ, b.minZ());
            maxX = Math.max(maxX, b.maxX());
            maxY = Math.max(maxY, b.maxY());
            maxZ = Math.max(maxZ, b.maxZ());
        }
        return new Box(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * The cubes of a {@code .geo.json} model ({@code minecraft:geometry[].bones[].cubes[]}), each
     * from its {@code origin} (lowest corner) and {@code size} in model pixels, where GeckoLib draws
     * it: GeckoLib mirrors a cube's x (it spans -(origin + size) to -origin) and keeps its z, and
     * its block renderer does not turn a block without a facing. The model is built around the
     * block's bottom centre, so x and z then move by half a block to span 0..1.
     * Cube rotation is not applied: the collision stays axis-aligned to the unrotated cube.
     * Malformed JSON throws gson's JsonParseException, a wrong shape IllegalStateException; a cube
     * without origin or size is skipped.
     */
    public static List<Box> boxes(final Reader reader) {
        final List<Box> out = new ArrayList<>();
        final JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        try {
            final JsonArray geometries = root.getAsJsonArray("minecraft:geometry");
            if (geometries == null) {
                return out;
            }
            for (final JsonElement geometry : geometries) {
                final JsonArray bones = geometry.getAsJsonObject().getAsJsonArray("bones");
                if (bones == null) {
                    continue;
                }
                for (final JsonElement bone : bones) {
                    final JsonArray cubes = bone.getAsJsonObject().getAsJsonArray("cubes");
                    if (cubes == null) {
                        continue;
                    }
                    for (final JsonElement cube : cubes) {
                        final JsonObject c = cube.getAsJsonObject();
                        final JsonArray origin = c.getAsJsonArray("origin");
                        final JsonArray size = c.getAsJsonArray("size");
                        if (origin == null || size == null || origin.size() != 3 || size.size() != 3) {
                            continue;
                        }
                        final double ox = origin.get(0).getAsDouble(), oy = origin.get(1).getAsDouble(), oz = origin.get(2).getAsDouble();
                        final double sx = size.get(0).getAsDouble(), sy = size.get(1).getAsDouble(), sz = size.get(2).getAsDouble();
                        // Example: origin [-8, 0, -8], size [16, 16, 16] fills the block, 0..1 on
                        // each axis; origin [-24, 0, -24], size [16, 8, 16] lies 1..2 on x (model
                        // -x is block +x) and -1..0 on z.
                        out.add(new Box(
                                -(ox + sx) / PIXELS + 0.5, oy / PIXELS, oz / PIXELS + 0.5,
                                -ox / PIXELS + 0.5, (oy + sy) / PIXELS, (oz + sz) / PIXELS + 0.5));
                    }
                }
            }
        } catch (final ClassCastException | UnsupportedOperationException | NumberFormatException ex) {
            // A member of the wrong JSON type: an array that is not one, a number that is not one.
            throw new IllegalStateException("Not a GeckoLib model: " + ex.getMessage(), ex);
        }
        return out;
    }
}
