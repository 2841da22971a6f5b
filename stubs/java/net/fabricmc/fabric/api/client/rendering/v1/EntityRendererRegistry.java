// Stand-in for Fabric API's EntityRendererRegistry: entity type to renderer factory, for the host to
// build renderers from.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {

    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static synchronized <E extends class_1297> void register(class_1299<? extends E> type,
                                                                  class_5617<E> factory) {
        if (type == null || factory == null) {
            throw new NullPointerException("entity type and renderer factory are required");
        }
        FACTORIES.put(type, factory);
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: the factory registered for this type, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <E extends class_1297> class_5617<E> get(class_1299<E> type) {
        return (class_5617<E>) FACTORIES.get(type);
    }

    /** Host: every registration, in order. */
    public static synchronized Map<class_1299<?>, class_5617<?>> all() {
        return new LinkedHashMap<>(FACTORIES);
    }
}
