// Stand-in for Fabric API's BlockEntityRendererRegistry: block entity type to renderer factory, for
// the host to build renderers from.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {

    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    private BlockEntityRendererRegistry() {
    }

    public static synchronized <E extends class_2586> void register(class_2591<E> type,
                                                                  class_5614<? super E> factory) {
        if (type == null || factory == null) {
            throw new NullPointerException("block entity type and renderer factory are required");
        }
        FACTORIES.put(type, factory);
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: the factory registered for this type, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <E extends class_2586> class_5614<? super E> get(class_2591<E> type) {
        return (class_5614<? super E>) FACTORIES.get(type);
    }

    /** Host: every registration, in order. */
    public static synchronized Map<class_2591<?>, class_5614<?>> all() {
        return new LinkedHashMap<>(FACTORIES);
    }
}
