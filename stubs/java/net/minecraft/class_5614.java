// Stand-in for Minecraft's block entity renderer provider (class_5614) and its context (class_5615).
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {

    class_827<T, ?> create(class_5615 context);

    /** What a block entity renderer is built with: the model set. */
    class class_5615 {
        private final class_5599 models;

        public class_5615(class_5599 models) {
            this.models = models;
        }

        /** A context on the shared model set. */
        public class_5615() {
            this(class_5599.shared());
        }

        /** Bakes a model layer. */
        public class_630 method_32140(class_5601 layer) {
            return models.bake(layer);
        }
    }
}
