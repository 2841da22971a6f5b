// Stand-in for Minecraft's registry keys (class_7924): the keys naming the built-in registries the mod registers into.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
    /** Damage types (named by class_8111's keys). */
    public static final class_5321<class_2378<class_8110>> field_42534 = key("damage_type");

    /** Host: the key of the built-in registry with this path. */
    public static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.ofRegistry(class_2960.method_60655("minecraft", path));
    }
}
