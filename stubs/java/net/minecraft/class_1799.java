// Stand-in for Minecraft's item stack (class_1799): an item, a count and typed data components (a map from component type to value).
package net.minecraft;

import org.jspecify.annotations.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    private static final class_2960 AIR = class_2960.method_60655("minecraft", "air");

    /** The empty stack: no item, count 0. */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final @Nullable class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    /** Host: a stack of count items. */
    public class_1799(@Nullable class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Empty when there is no item, the item is air, or the count is not positive. */
    public boolean method_7960() {
        if (item == null || count <= 0) return true;
        return class_7923.field_41178.method_63535(AIR) == item;
    }

    /** The item; for an empty stack the registered air item (null when none is registered). */
    public class_1792 method_7909() {
        return method_7960() ? class_7923.field_41178.method_63535(AIR) : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** The most items this stack may hold: the item's max count (1 for an empty stack). */
    public int method_7914() {
        return method_7960() ? 1 : item.maxCount();
    }

    /** Whether this stack holds the given item. */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** The shown name: the custom name component when set, else the item's translated name. */
    public class_2561 method_7964() {
        class_2561 custom = method_58694(class_9334.field_49631);
        if (custom != null) return custom;
        return class_2561.method_43471(method_7960() ? "block.minecraft.air" : item.translationKey());
    }

    /** The value of a component, or null when the stack has none. */
    @SuppressWarnings("unchecked")
    public <T> @Nullable T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** Same as method_58694 (the item renderer stand-in, class_10442, reads components through this name). */
    public <T> @Nullable T method_57824(class_9331<? extends T> type) {
        return method_58694(type);
    }

    /** Sets (or with null removes) a component; returns the previous value. */
    @SuppressWarnings("unchecked")
    public <T> @Nullable T method_57379(class_9331<T> type, @Nullable T value) {
        if (this == field_8037) throw new UnsupportedOperationException("The empty stack is shared and cannot change");
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    // ---- host ----

    public void setCount(int count) {
        if (this == field_8037) throw new UnsupportedOperationException("The empty stack is shared and cannot change");
        this.count = count;
    }

    /** Host: every component set on this stack, in the order set. */
    public Map<class_9331<?>, Object> components() {
        return Collections.unmodifiableMap(components);
    }

    /** Host: a copy with the same item, count and components. */
    public class_1799 copy() {
        if (method_7960()) return field_8037;
        class_1799 out = new class_1799(item, count);
        out.components.putAll(components);
        return out;
    }

    @Override
    public String toString() {
        if (method_7960()) return "0 air";
        class_2960 id = class_7923.field_41178.method_10221(item);
        return count + " " + (id != null ? id : item) + (components.isEmpty() ? "" : " " + components);
    }
}
