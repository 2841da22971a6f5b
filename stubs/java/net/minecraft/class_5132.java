// Stand-in for Minecraft's default attribute container (class_5132): base values per attribute, built by class_5133.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5132 {
    /** Defaults per entity type, filled by the attribute registration (Fabric's default attribute registry). */
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new ConcurrentHashMap<>();

    private final Map<class_1320, Double> baseValues;

    private class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public boolean has(class_1320 attribute) {
        return baseValues.containsKey(attribute);
    }

    public double baseValue(class_1320 attribute) {
        Double v = baseValues.get(attribute);
        if (v == null) {
            throw new IllegalArgumentException("attribute " + attribute + " is not in this container");
        }
        return v;
    }

    public Map<class_1320, Double> baseValues() {
        return baseValues;
    }

    public static void registerDefaults(class_1299<?> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    /** The registered defaults of a type, or null when none were registered. */
    public static class_5132 defaultsFor(class_1299<?> type) {
        return DEFAULTS.get(type);
    }

    public static class_5133 builder() {
        return new class_5133();
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /** Adds an attribute at its own default value. */
        public class_5133 method_26867(class_1320 attribute) {
            return method_26868(attribute, attribute.defaultValue());
        }

        public class_5132 method_26866() {
            return new class_5132(values);
        }
    }
}
