// Stand-in for Minecraft's built-in registries (class_7923): blocks, items, entity types, block entity types and fluids.
package net.minecraft;

import java.util.List;

public final class class_7923 {
    private class_7923() {}

    private static final class_2960 AIR = class_2960.method_60655("minecraft", "air");

    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, AIR);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, AIR);
    public static final class_2378<class_1299<?>> field_41177 =
            new class_2378<>(class_7924.field_41266, class_2960.method_60655("minecraft", "pig"));
    public static final class_2378<class_2591<?>> field_41181 =
            new class_2378<>(class_7924.key("block_entity_type"), null);
    public static final class_2378<class_3611> field_41173 =
            new class_2378<>(class_7924.key("fluid"), class_2960.method_60655("minecraft", "empty"));

    /** Host: every built-in registry, for the launcher's listing. */
    public static List<class_2378<?>> all() {
        return List.of(field_41175, field_41178, field_41177, field_41181, field_41173);
    }
}
