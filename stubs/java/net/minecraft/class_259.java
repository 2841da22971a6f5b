// Stand-in for Minecraft's shape helpers (class_259): empty, full block, single box and union of voxel shapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 BLOCK = new class_265(List.of(new class_265.Box(0, 0, 0, 1, 1, 1)));

    private class_259() {
    }

    /** The shape with no boxes. */
    public static class_265 method_1073() {
        return EMPTY;
    }

    /** The full 1x1x1 block. */
    public static class_265 method_1077() {
        return BLOCK;
    }

    /** One box from its min and max corners; a flat box gives the empty shape, an inverted one is refused. */
    public static class_265 method_1081(final double minX, final double minY, final double minZ,
                                        final double maxX, final double maxY, final double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("Box with min above max: " + minX + "," + minY + "," + minZ
                    + " to " + maxX + "," + maxY + "," + maxZ);
        }
        final class_265.Box box = new class_265.Box(minX, minY, minZ, maxX, maxY, maxZ);
        return box.isEmpty() ? EMPTY : new class_265(List.of(box));
    }

    /** The union of two shapes: all boxes of both (call method_1097 on the result to merge them). */
    public static class_265 method_1084(final class_265 a, final class_265 b) {
        if (b.method_1110()) {
            return a;
        }
        if (a.method_1110()) {
            return b;
        }
        final List<class_265.Box> out = new ArrayList<>(a.boxes());
        out.addAll(b.boxes());
        return new class_265(out);
    }
}
