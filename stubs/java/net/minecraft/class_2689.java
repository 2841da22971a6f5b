// Stand-in for Minecraft's state definition (class_2689): every state of one block or fluid, one per combination of property values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S extends class_2688<O, S>> {

    /** Makes one state of an owner from its property values. */
    @FunctionalInterface
    public interface Factory<O, S> {
        S create(O owner, Map<class_2758, Integer> values);
    }

    private final O owner;
    private final List<class_2758> properties;
    private final List<S> states;

    private class_2689(final O owner, final List<class_2758> properties, final Factory<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
        // Every combination of values, the first property varying slowest.
        List<Map<class_2758, Integer>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (final class_2758 p : properties) {
            final List<Map<class_2758, Integer>> next = new ArrayList<>();
            for (final Map<class_2758, Integer> c : combos) {
                for (final int v : p.getPossibleValues()) {
                    final Map<class_2758, Integer> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        final Map<Map<class_2758, Integer>, S> byValues = new HashMap<>();
        final List<S> all = new ArrayList<>();
        for (final Map<class_2758, Integer> c : combos) {
            final S s = factory.create(owner, c);
            byValues.put(c, s);
            all.add(s);
        }
        for (final S s : all) {
            final Map<class_2758, Map<Integer, S>> table = new HashMap<>();
            for (final class_2758 p : properties) {
                final Map<Integer, S> byValue = new HashMap<>();
                for (final int v : p.getPossibleValues()) {
                    final Map<class_2758, Integer> key = new LinkedHashMap<>(s.values());
                    key.put(p, v);
                    byValue.put(v, byValues.get(key));
                }
                table.put(p, byValue);
            }
            s.setNeighbours(table);
        }
        this.states = Collections.unmodifiableList(all);
    }

    /** The first state: every property at its lowest value. */
    public S method_11664() {
        return states.get(0);
    }

    public O owner() {
        return owner;
    }

    public List<class_2758> properties() {
        return properties;
    }

    public List<S> states() {
        return states;
    }

    /** Collects the properties of one owner, then builds its state definition. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2758> properties = new ArrayList<>();

        public class_2690(final O owner) {
            this.owner = owner;
        }

        /** Adds properties; a name may appear once only. */
        public class_2690<O, S> method_11667(final class_2758... props) {
            // Only a repeated name is refused here, unlike Minecraft, whose state definition
            // builder also rejects property names that do not match its lowercase naming pattern.
            for (final class_2758 p : props) {
                for (final class_2758 q : properties) {
                    if (q.getName().equals(p.getName())) {
                        throw new IllegalArgumentException("Duplicate property " + p.getName() + " on " + owner);
                    }
                }
                properties.add(p);
            }
            return this;
        }

        public class_2689<O, S> build(final Factory<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
