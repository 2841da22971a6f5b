// Stand-in for Minecraft's block hit result (class_3965): where a ray met a block, and which block.
package net.minecraft;

public class class_3965 {
    private final class_243 location;
    private final class_2350 direction;
    private final class_2338 blockPos;
    private final boolean inside;

    public class_3965(final class_243 location, final class_2350 direction, final class_2338 blockPos,
                      final boolean inside) {
        this.location = location;
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }

    /** The position of the block that was hit. */
    public class_2338 method_17777() {
        return blockPos;
    }

    public class_243 location() {
        return location;
    }

    public class_2350 direction() {
        return direction;
    }

    public boolean inside() {
        return inside;
    }
}
