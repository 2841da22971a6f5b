// Stand-in for Minecraft's typed entity data (class_11580): an entity type paired with the NBT an item applies to the entity it spawns.
package net.minecraft;

import java.util.Objects;

public final class class_11580<T> {
    private final T type;
    private final class_2487 tag;

    private class_11580(T type, class_2487 tag) {
        this.type = Objects.requireNonNull(type, "type");
        this.tag = Objects.requireNonNull(tag, "tag");
    }

    /** Pairs an entity type with the data to apply to the entity. */
    public static <T> class_11580<T> method_72535(T type, class_2487 tag) {
        return new class_11580<>(type, tag);
    }

    public T type() {
        return type;
    }

    public class_2487 tag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_11580<?> other && type.equals(other.type) && tag.equals(other.tag);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + tag.hashCode();
    }

    @Override
    public String toString() {
        return "TypedEntityData[" + type + ", " + tag + "]";
    }
}
