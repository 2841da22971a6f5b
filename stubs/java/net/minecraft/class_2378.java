// Stand-in for Minecraft's registry (class_2378): maps ids to entries and back; a registry with a default id answers that entry for unknown ids.
package net.minecraft;

import org.jspecify.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final @Nullable class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> byValue = new IdentityHashMap<>();

    /** Host: a registry named by key; defaultId (may be null) is answered for unknown entries, as the block and item registries do with air. */
    public class_2378(class_5321<? extends class_2378<T>> key, @Nullable class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /** Registers value under id and returns it. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    /** Registers value under the key's id and returns it; the key must belong to this registry. */
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        if (!key.registry().equals(registry.key.method_29177())) {
            throw new IllegalArgumentException("Key " + key + " does not belong to registry " + registry.name());
        }
        registry.add(key.method_29177(), value);
        return value;
    }

    /** The entry under id; for an unknown id the default entry, or null when there is none. */
    public @Nullable T method_63535(@Nullable class_2960 id) {
        T value = id == null ? null : byId.get(id);
        if (value == null && defaultId != null) value = byId.get(defaultId);
        return value;
    }

    /** The id of value; for an unregistered value the default id, or null when there is none. */
    public @Nullable class_2960 method_10221(T value) {
        class_2960 id = byValue.get(value);
        return id != null ? id : defaultId;
    }

    private void add(class_2960 id, T value) {
        if (value == null) throw new NullPointerException("Registering null under " + id + " in " + name());
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Id " + id + " is already registered in " + name());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Entry " + value + " is already registered in " + name()
                    + " as " + byValue.get(value));
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    // ---- host helpers ----

    /** Host: the registry's name, e.g. "minecraft:block". */
    public String name() {
        return key.method_29177().toString();
    }

    public class_5321<? extends class_2378<T>> key() {
        return key;
    }

    /** Host: every registered id, in registration order. */
    public List<class_2960> ids() {
        return Collections.unmodifiableList(new ArrayList<>(byId.keySet()));
    }

    /** Host: every registered id, in namespace:path order. */
    public List<class_2960> sortedIds() {
        List<class_2960> ids = new ArrayList<>(byId.keySet());
        Collections.sort(ids);
        return ids;
    }

    public boolean containsId(class_2960 id) {
        return byId.containsKey(id);
    }

    public int size() {
        return byId.size();
    }

    @Override
    public String toString() {
        return "Registry[" + name() + "]";
    }
}
