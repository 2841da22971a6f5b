// Stand-in for Minecraft's custom-data item component (class_9279): an NBT compound held by copy, so outside changes never reach it.
package net.minecraft;

public final class class_9279 {
    private final class_2487 tag;

    private class_9279(class_2487 tag) {
        this.tag = tag;
    }

    /** Wraps a copy of tag. */
    public static class_9279 method_57456(class_2487 tag) {
        return new class_9279(tag.copy());
    }

    /** A copy of the held compound. */
    public class_2487 method_57461() {
        return tag.copy();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 other && tag.equals(other.tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return "CustomData" + tag;
    }
}
