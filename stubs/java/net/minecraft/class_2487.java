// Stand-in for Minecraft's NBT compound (class_2487): named, typed values (string, byte/boolean, int, long, float, double, nested compound); getters answer Optional, empty when the key is missing or holds another type.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class class_2487 {
    // Values are String, Byte, Integer, Long, Float, Double or class_2487; booleans are stored as a byte 1/0.
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    // ---- members the mod calls ----

    public void method_10582(String key, String value) {
        entries.put(key, java.util.Objects.requireNonNull(value, key));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    public Optional<String> method_10558(String key) {
        return entries.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    // ---- host: further typed access, used by the value input/output views and item components ----

    public void putInt(String key, int value) {
        entries.put(key, value);
    }

    public void putLong(String key, long value) {
        entries.put(key, value);
    }

    public void putFloat(String key, float value) {
        entries.put(key, value);
    }

    public void putDouble(String key, double value) {
        entries.put(key, value);
    }

    public void putCompound(String key, class_2487 value) {
        entries.put(key, value.copy());
    }

    /** A byte, read as a boolean (non-zero is true). */
    public Optional<Boolean> getBoolean(String key) {
        return entries.get(key) instanceof Byte b ? Optional.of(b != 0) : Optional.empty();
    }

    /** Any stored number is narrowed, as numeric tags read each other. */
    public Optional<Integer> getInt(String key) {
        return entries.get(key) instanceof Number n ? Optional.of(n.intValue()) : Optional.empty();
    }

    public Optional<Long> getLong(String key) {
        return entries.get(key) instanceof Number n ? Optional.of(n.longValue()) : Optional.empty();
    }

    public Optional<Float> getFloat(String key) {
        return entries.get(key) instanceof Number n ? Optional.of(n.floatValue()) : Optional.empty();
    }

    public Optional<Double> getDouble(String key) {
        return entries.get(key) instanceof Number n ? Optional.of(n.doubleValue()) : Optional.empty();
    }

    public Optional<class_2487> getCompound(String key) {
        return entries.get(key) instanceof class_2487 c ? Optional.of(c) : Optional.empty();
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    public void remove(String key) {
        entries.remove(key);
    }

    public Set<String> keys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    public int size() {
        return entries.size();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /** A deep copy: nested compounds are copied too. */
    public class_2487 copy() {
        class_2487 out = new class_2487();
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            Object v = e.getValue();
            out.entries.put(e.getKey(), v instanceof class_2487 c ? c.copy() : v);
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    /** SNBT-like text: {key:"text",flag:1b,n:3,l:4L,f:1.5f,d:2.0d,sub:{...}}. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(e.getKey()).append(':');
            Object v = e.getValue();
            if (v instanceof String s) {
                sb.append('"').append(s.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else if (v instanceof Byte b) {
                sb.append(b).append('b');
            } else if (v instanceof Long l) {
                sb.append(l).append('L');
            } else if (v instanceof Float f) {
                sb.append(f).append('f');
            } else if (v instanceof Double d) {
                sb.append(d).append('d');
            } else {
                sb.append(v);
            }
        }
        return sb.append('}').toString();
    }
}
