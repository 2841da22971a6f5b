// Stand-in for Minecraft's state holder (class_2688): the shared base of block and fluid states, an owner plus property values.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    private final O owner;
    private final Map<class_2758, Integer> values;
    /** For each property and value, the sibling state that differs only there; filled by class_2689. */
    private Map<class_2758, Map<Integer, S>> neighbours = Map.of();

    protected class_2688(final O owner, final Map<class_2758, Integer> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** The block or fluid this state belongs to. */
    public O owner() {
        return owner;
    }

    /** Every property of this state with its value, in declaration order. */
    public Map<class_2758, Integer> values() {
        return values;
    }

    /** Whether this state carries the property. */
    public boolean hasProperty(final class_2758 property) {
        return values.containsKey(property);
    }

    /** The value of a property this state carries. */
    public int method_11654(final class_2758 property) {
        final Integer v = values.get(property);
        if (v == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return v;
    }

    /** The sibling state with {@code property} set to {@code value}. */
    public S method_11657(final class_2758 property, final int value) {
        final Map<Integer, S> byValue = neighbours.get(property);
        if (byValue == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        final S state = byValue.get(value);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner
                    + ", it is not an allowed value");
        }
        return state;
    }

    void setNeighbours(final Map<class_2758, Map<Integer, S>> table) {
        this.neighbours = new HashMap<>(table);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return String.valueOf(owner);
        }
        final StringBuilder sb = new StringBuilder(String.valueOf(owner)).append('[');
        boolean first = true;
        for (final Map.Entry<class_2758, Integer> e : values.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            sb.append(e.getKey().getName()).append('=').append(e.getValue());
            first = false;
        }
        return sb.append(']').toString();
    }
}
