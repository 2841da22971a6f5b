// Stand-in for Minecraft's value input (class_11368): the read view an entity loads from, backed by an NBT compound; a missing or mistyped key gives the default.
package net.minecraft;

public class class_11368 {
    private final class_2487 tag;

    /** Host: a view reading from tag. */
    public class_11368(class_2487 tag) {
        this.tag = tag;
    }

    public String method_71428(String key, String defaultValue) {
        return tag.method_10558(key).orElse(defaultValue);
    }

    public int method_71424(String key, int defaultValue) {
        return tag.getInt(key).orElse(defaultValue);
    }

    public double method_71422(String key, double defaultValue) {
        return tag.getDouble(key).orElse(defaultValue);
    }

    /** Host: the compound being read. */
    public class_2487 tag() {
        return tag;
    }
}
