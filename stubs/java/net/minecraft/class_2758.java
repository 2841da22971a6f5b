// Stand-in for Minecraft's integer block-state property (class_2758): a name and an inclusive range of ints.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2758 {
    private final String name;
    private final int min;
    private final int max;
    private final List<Integer> values;

    protected class_2758(final String name, final int min, final int max) {
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range for property " + name + ": " + min + ".." + max);
        }
        this.name = name;
        this.min = min;
        this.max = max;
        final List<Integer> v = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            v.add(i);
        }
        this.values = Collections.unmodifiableList(v);
    }

    /** A property named {@code name} taking every int from {@code min} to {@code max}. */
    public static class_2758 method_11867(final String name, final int min, final int max) {
        return new class_2758(name, min, max);
    }

    public String getName() {
        return name;
    }

    public int min() {
        return min;
    }

    public int max() {
        return max;
    }

    /** Every value the property can take, ascending. */
    public List<Integer> getPossibleValues() {
        return values;
    }

    public boolean isValid(final int value) {
        return value >= min && value <= max;
    }

    @Override
    public String toString() {
        return name + "[" + min + ".." + max + "]";
    }
}
