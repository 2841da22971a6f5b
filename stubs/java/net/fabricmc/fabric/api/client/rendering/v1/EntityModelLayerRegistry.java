// Stand-in for Fabric API's EntityModelLayerRegistry: model layer to the provider of its textured
// model data, for the host to bake models from.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {

    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

    private EntityModelLayerRegistry() {
    }

    public static synchronized void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        if (layer == null || provider == null) {
            throw new NullPointerException("model layer and provider are required");
        }
        if (PROVIDERS.containsKey(layer)) {
            throw new IllegalArgumentException("model layer " + layer + " is already registered");
        }
        PROVIDERS.put(layer, provider);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: the provider registered for this layer, or null. */
    public static synchronized TexturedModelDataProvider get(class_5601 layer) {
        return PROVIDERS.get(layer);
    }

    /** Host: every registration, in order. */
    public static synchronized Map<class_5601, TexturedModelDataProvider> all() {
        return new LinkedHashMap<>(PROVIDERS);
    }
}
