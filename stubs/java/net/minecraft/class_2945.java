// Stand-in for Minecraft's synced entity data (class_2945): typed values under per-class keys, with change tracking.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_2945 {
    /** Keys declared per class, counting those of its superclasses, so a subclass numbers on from its parent. */
    private static final Map<Class<?>, Integer> KEY_COUNTS = new HashMap<>();

    private final class_1297 owner;
    private final Entry<?>[] entries;
    private boolean dirty;

    private class_2945(class_1297 owner, Entry<?>[] entries) {
        this.owner = owner;
        this.entries = entries;
    }

    /** Declares the next key of {@code ownerClass}; called from the class's static initializer. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> ownerClass, class_2941<T> handler) {
        int id = keyCount(ownerClass);
        KEY_COUNTS.put(ownerClass, id + 1);
        return new class_2940<>(id, handler);
    }

    private static synchronized int keyCount(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Integer n = KEY_COUNTS.get(c);
            if (n != null) {
                return n;
            }
        }
        return 0;
    }

    public <T> T method_12789(class_2940<T> key) {
        return entry(key).value;
    }

    /** Sets a value; only a real change marks it for the next sync. */
    public <T> void method_12778(class_2940<T> key, T value) {
        Entry<T> e = entry(key);
        T checked = key.method_12712().check(value);
        if (!checked.equals(e.value)) {
            e.value = checked;
            e.dirty = true;
            dirty = true;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Values changed since the last call, in key order; clears the change marks. */
    public List<Change> takeChanges() {
        List<Change> out = new ArrayList<>();
        if (!dirty) {
            return out;
        }
        for (Entry<?> e : entries) {
            if (e.dirty) {
                out.add(new Change(e.key.method_12713(), e.value));
                e.dirty = false;
            }
        }
        dirty = false;
        return out;
    }

    /** Every current value, as a full sync would send them to a newly seen entity. */
    public List<Change> allValues() {
        List<Change> out = new ArrayList<>();
        for (Entry<?> e : entries) {
            out.add(new Change(e.key.method_12713(), e.value));
        }
        return out;
    }

    /** Applies values received from the other side; they are not marked as changed here. */
    public void applyChanges(List<Change> changes) {
        for (Change c : changes) {
            if (c.id() < 0 || c.id() >= entries.length) {
                throw new IllegalArgumentException("no synced key " + c.id() + " on " + owner.getClass().getName());
            }
            applyRaw(entries[c.id()], c.value());
        }
    }

    private static <T> void applyRaw(Entry<T> e, Object value) {
        e.value = e.key.method_12712().check(value);
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> key) {
        int id = key.method_12713();
        if (id < 0 || id >= entries.length) {
            throw new IllegalArgumentException("synced key " + id + " is not defined for " + owner.getClass().getName());
        }
        Entry<T> e = (Entry<T>) entries[id];
        if (e.key.method_12712() != key.method_12712()) {
            throw new IllegalArgumentException("synced key " + id + " on " + owner.getClass().getName()
                    + " holds " + e.key.method_12712() + ", not " + key.method_12712());
        }
        return e;
    }

    /** One value sent from one side to the other. */
    public record Change(int id, Object value) {
    }

    private static final class Entry<T> {
        final class_2940<T> key;
        T value;
        boolean dirty;

        Entry(class_2940<T> key, T value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Collects each key's default; every key declared for the entity's class chain must get one. */
    public static class class_9222 {
        private final class_1297 owner;
        private final TreeMap<Integer, Entry<?>> entries = new TreeMap<>();

        public class_9222(class_1297 owner) {
            this.owner = owner;
        }

        public <T> class_9222 method_56912(class_2940<T> key, T defaultValue) {
            int id = key.method_12713();
            if (entries.containsKey(id)) {
                throw new IllegalArgumentException("duplicate synced key " + id + " on " + owner.getClass().getName());
            }
            entries.put(id, new Entry<>(key, key.method_12712().check(defaultValue)));
            return this;
        }

        public class_2945 method_56916() {
            int expected = keyCount(owner.getClass());
            Entry<?>[] arr = new Entry<?>[expected];
            for (Map.Entry<Integer, Entry<?>> e : entries.entrySet()) {
                if (e.getKey() >= expected) {
                    throw new IllegalStateException("synced key " + e.getKey() + " is not declared for " + owner.getClass().getName());
                }
                arr[e.getKey()] = e.getValue();
            }
            for (int i = 0; i < expected; i++) {
                if (arr[i] == null) {
                    throw new IllegalStateException("synced key " + i + " of " + owner.getClass().getName() + " has no default");
                }
            }
            return new class_2945(owner, arr);
        }
    }
}
