// Stand-in for Minecraft's data component types (class_9334): the item-stack components the mod sets and reads.
package net.minecraft;

public final class class_9334 {
    private class_9334() {}

    /** Custom NBT data. */
    public static final class_9331<class_9279> field_49628 = type("custom_data");
    /** Custom display name. */
    public static final class_9331<class_2561> field_49631 = type("custom_name");
    /** Entity data applied to the entity the item places. */
    public static final class_9331<class_11580<class_1299<?>>> field_49609 = type("entity_data");
    /** The id of the item model used to draw the stack. */
    public static final class_9331<class_2960> field_54199 = type("item_model");

    private static <T> class_9331<T> type(String path) {
        return new class_9331<>(class_2960.method_60655("minecraft", path));
    }
}
