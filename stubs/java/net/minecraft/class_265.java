// Stand-in for Minecraft's voxel shape (class_265): an immutable list of axis-aligned boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_265 {

    /** One axis-aligned box, min corner inclusive, max corner exclusive. */
    public record Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        public boolean isEmpty() {
            return maxX <= minX || maxY <= minY || maxZ <= minZ;
        }

        Box move(final double dx, final double dy, final double dz) {
            return new Box(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
        }

        boolean contains(final Box o) {
            return minX <= o.minX && minY <= o.minY && minZ <= o.minZ
                    && maxX >= o.maxX && maxY >= o.maxY && maxZ >= o.maxZ;
        }
    }

    private final List<Box> boxes;

    class_265(final List<Box> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    /** The boxes making up this shape. */
    public List<Box> boxes() {
        return boxes;
    }

    /** True when no box has volume. */
    public boolean method_1110() {
        for (final Box b : boxes) {
            if (!b.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The same shape shifted by the given offset. */
    public class_265 method_1096(final double dx, final double dy, final double dz) {
        final List<Box> out = new ArrayList<>(boxes.size());
        for (final Box b : boxes) {
            out.add(b.move(dx, dy, dz));
        }
        return new class_265(out);
    }

    /**
     * The same volume with fewer boxes: empty boxes and boxes inside another are dropped, and two
     * boxes that share the same extent on two axes and touch or overlap on the third are merged.
     */
    public class_265 method_1097() {
        final List<Box> work = new ArrayList<>();
        for (final Box b : boxes) {
            if (!b.isEmpty()) {
                work.add(b);
            }
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            outer:
            for (int i = 0; i < work.size(); i++) {
                for (int j = 0; j < work.size(); j++) {
                    if (i == j) {
                        continue;
                    }
                    final Box a = work.get(i);
                    final Box b = work.get(j);
                    if (a.contains(b)) {
                        work.remove(j);
                        changed = true;
                        break outer;
                    }
                    final Box merged = merge(a, b);
                    if (merged != null) {
                        work.set(i, merged);
                        work.remove(j);
                        changed = true;
                        break outer;
                    }
                }
            }
        }
        return new class_265(work);
    }

    /** The single box covering exactly a and b, or null when their union is not one box. */
    private static Box merge(final Box a, final Box b) {
        final boolean sameX = a.minX == b.minX && a.maxX == b.maxX;
        final boolean sameY = a.minY == b.minY && a.maxY == b.maxY;
        final boolean sameZ = a.minZ == b.minZ && a.maxZ == b.maxZ;
        if (sameY && sameZ && a.minX <= b.maxX && b.minX <= a.maxX) {
            return new Box(Math.min(a.minX, b.minX), a.minY, a.minZ, Math.max(a.maxX, b.maxX), a.maxY, a.maxZ);
        }
        if (sameX && sameZ && a.minY <= b.maxY && b.minY <= a.maxY) {
            return new Box(a.minX, Math.min(a.minY, b.minY), a.minZ, a.maxX, Math.max(a.maxY, b.maxY), a.maxZ);
        }
        if (sameX && sameY && a.minZ <= b.maxZ && b.minZ <= a.maxZ) {
            return new Box(a.minX, a.minY, Math.min(a.minZ, b.minZ), a.maxX, a.maxY, Math.max(a.maxZ, b.maxZ));
        }
        return null;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof class_265 s && s.boxes.equals(boxes);
    }

    @Override
    public int hashCode() {
        return boxes.hashCode();
    }

    @Override
    public String toString() {
        return "Shape" + boxes;
    }
}
