// Stand-in for Minecraft's entity type (class_1299): a factory, dimensions and spawn group under a registry key.
package net.minecraft;

import java.util.Objects;

public class class_1299<T extends class_1297> {
    /** The item frame type; ModItems puts it into the invisible item frame stack's entity data. */
    public static final class_1299<class_1297> field_6043 = vanilla("item_frame",
            class_1300.<class_1297>method_5903(null, class_1311.field_17715).method_17687(0.5f, 0.5f).method_27299(10));
    /** The player type; players are built by the session, never through the factory. */
    public static final class_1299<class_1657> field_6097 = vanilla("player",
            class_1300.<class_1657>method_5903(null, class_1311.field_17715).method_17687(0.6f, 1.8f).method_27299(32));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final int trackingRange;
    private final class_5321<class_1299<?>> key;

    protected class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, int trackingRange,
                         class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.trackingRange = trackingRange;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", path));
        class_1299<T> type = builder.method_5905(key);
        class_2378.method_39197(class_7923.field_41177, key, type);
        return type;
    }

    /** Creates a new entity of this type in the level, or null when the type has no factory. */
    public T method_5883(class_1937 level) {
        return factory == null ? null : factory.method_18597(this, level);
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    public int trackingRange() {
        return trackingRange;
    }

    public class_5321<class_1299<?>> key() {
        return key;
    }

    @Override
    public String toString() {
        return "EntityType[" + (key == null ? "?" : key.method_29177()) + "]";
    }

    /** Builds an entity of the given type in the given level; mod entity constructors fit it. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T method_18597(class_1299<T> type, class_1937 level);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = new class_4048(0.6f, 1.8f);
        private int trackingRange = 5;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = Objects.requireNonNull(spawnGroup, "spawnGroup");
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = new class_4048(width, height);
            return this;
        }

        /** Tracking range in chunks. */
        public class_1300<T> method_27299(int range) {
            this.trackingRange = range;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, spawnGroup, dimensions, trackingRange, Objects.requireNonNull(key, "key"));
        }
    }
}
