// Stand-in for Minecraft's entity renderer factory (class_5617) and its context (class_5618).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {

    class_897<T, ?> create(class_5618 context);

    /** What an entity renderer is built with: the model set and the item model resolver. */
    class class_5618 {
        private final class_5599 models;
        private final class_10442 itemModelResolver = new class_10442();

        public class_5618(class_5599 models) {
            this.models = models;
        }

        /** A context on the shared model set. */
        public class_5618() {
            this(class_5599.shared());
        }

        /** Bakes a model layer. */
        public class_630 method_32167(class_5601 layer) {
            return models.bake(layer);
        }

        public class_10442 method_65566() {
            return itemModelResolver;
        }
    }
}
