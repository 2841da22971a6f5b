// Stand-in for Minecraft's game rules (class_1928): per-level rule values with defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {

    /** One rule: its name and its default value. */
    public static final class Rule<T> {
        private final String name;
        private final T defaultValue;

        public Rule(final String name, final T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String name() {
            return name;
        }

        public T defaultValue() {
            return defaultValue;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Whether flowing water between sources turns into a source. */
    public static final Rule<Boolean> field_40884 = new Rule<>("water_source_conversion", true);

    private final Map<Rule<?>, Object> values = new HashMap<>();

    /** The rule's current value, or its default when never set. */
    @SuppressWarnings("unchecked")
    public <T> T method_76185(final Rule<T> rule) {
        return values.containsKey(rule) ? (T) values.get(rule) : rule.defaultValue();
    }

    public <T> void set(final Rule<T> rule, final T value) {
        values.put(rule, value);
    }
}
