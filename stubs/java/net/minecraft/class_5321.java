// Stand-in for Minecraft's resource key (class_5321): an entry id together with the id of the registry it belongs to.
package net.minecraft;

public final class class_5321<T> {
    /** Registry keys themselves live in this root registry. */
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 id;

    private class_5321(class_2960 registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    /** The key of entry id inside the given registry. */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 id) {
        return new class_5321<>(registryKey.id, id);
    }

    /** Host: the key naming a registry (used by class_7924). */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registryId) {
        return new class_5321<>(ROOT, registryId);
    }

    /** The entry id. */
    public class_2960 method_29177() {
        return id;
    }

    /** Host: the id of the registry this key belongs to. */
    public class_2960 registry() {
        return registry;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && registry.equals(other.registry) && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + id.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + id + "]";
    }
}
