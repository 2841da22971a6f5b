// Stand-in for Minecraft's entity attribute (class_1320): an attribute id with its default value.
package net.minecraft;

public final class class_1320 {
    private final String id;
    private final double defaultValue;

    public class_1320(String id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String id() {
        return id;
    }

    public double defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return id;
    }
}
