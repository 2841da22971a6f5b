// Stand-in for Minecraft's entity model set (class_5599): model layer -> layer definition, baked on
// request. Fabric's EntityModelLayerRegistry registers into shared(); the renderer contexts bake
// from it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_5599 {

    private static final class_5599 SHARED = new class_5599();

    private final Map<class_5601, Supplier<class_5607>> layers = new LinkedHashMap<>();

    public class_5599() {
        // The built-in skull layer: one 8x8x8 head box.
        register(class_5602.field_27578, () -> {
            class_5609 mesh = new class_5609();
            mesh.method_32111().method_32117("head", class_5606.method_32108()
                    .method_32101(0, 0).method_32098(-4f, -8f, -4f, 8f, 8f, 8f, class_5605.field_27715),
                    class_5603.method_32090(0f, 0f, 0f));
            return class_5607.method_32110(mesh, 64, 64);
        });
    }

    /** The set shared by the running client. */
    public static class_5599 shared() {
        return SHARED;
    }

    /** The definition is built when the layer is first baked, as a resource reload would. */
    public void register(class_5601 layer, Supplier<class_5607> definition) {
        layers.put(layer, definition);
    }

    public boolean has(class_5601 layer) {
        return layers.containsKey(layer);
    }

    public Map<class_5601, Supplier<class_5607>> layers() {
        return Map.copyOf(layers);
    }

    /** A fresh part tree for the layer; an unregistered layer is an error, as in the game. */
    public class_630 bake(class_5601 layer) {
        Supplier<class_5607> def = layers.get(layer);
        if (def == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return def.get().bake(layer.toString());
    }
}
