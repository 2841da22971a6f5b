// Stand-in for Minecraft's block position (class_2338): three ints, offset, and a reversible long packing.
package net.minecraft;

public class class_2338 {
    // Packing layout: x in the top 26 bits, z in the next 26, y in the low 12.
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1;
    private static final long Y_MASK = (1L << Y_BITS) - 1;

    private final int x;
    private final int y;
    private final int z;

    public class_2338(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** This position moved by the given whole-block offsets. */
    public class_2338 method_10069(final int dx, final int dy, final int dz) {
        if (dx == 0 && dy == 0 && dz == 0) {
            return this;
        }
        return new class_2338(x + dx, y + dy, z + dz);
    }

    /** The position packed into one long; {@link #method_10092} reads it back. */
    public long method_10063() {
        return ((x & XZ_MASK) << (XZ_BITS + Y_BITS)) | ((z & XZ_MASK) << Y_BITS) | (y & Y_MASK);
    }

    /** Unpacks a long made by {@link #method_10063}, sign-extending each part. */
    public static class_2338 method_10092(final long packed) {
        final int x = (int) (packed >> (XZ_BITS + Y_BITS));
        final int z = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        final int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new class_2338(x, y, z);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
