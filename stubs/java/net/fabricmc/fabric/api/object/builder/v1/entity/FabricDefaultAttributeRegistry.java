// Stand-in for Fabric API's FabricDefaultAttributeRegistry: an entity type's default attributes,
// built from the builder and stored with the game's defaults (class_5132), where entities read them.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        if (type == null || builder == null) {
            throw new NullPointerException("entity type and attribute builder are required");
        }
        if (class_5132.defaultsFor(type) != null) {
            throw new IllegalArgumentException("default attributes for " + type + " are already registered");
        }
        class_5132.registerDefaults(type, builder.method_26866());
    }
}
