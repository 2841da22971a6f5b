// Stand-in for Minecraft's fluid (class_3611): a fluid type with its states and the rules a fluid answers.
package net.minecraft;

import java.util.Optional;

public abstract class class_3611 {
    private final class_2689<class_3611, class_3610> stateDefinition;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        method_15775(builder);
        this.stateDefinition = builder.build(class_3610::new);
    }

    /** Adds this fluid's state properties; none unless overridden. */
    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
    }

    /** The first state: every property at its lowest value. */
    public class_3610 method_15785() {
        return stateDefinition.method_11664();
    }

    /** Every state of this fluid. */
    public class_2689<class_3611, class_3610> stateDefinition() {
        return stateDefinition;
    }

    /** The bucket item holding this fluid. */
    public abstract class_1792 method_15774();

    /** The sound of filling a bucket with this fluid; none unless overridden. */
    public Optional<class_3414> method_32359() {
        return Optional.empty();
    }

    /** Whether this fluid and another count as the same; only itself unless overridden. */
    public boolean method_15780(class_3611 other) {
        return other == this;
    }

    /** Whether {@code fluid} flowing in from {@code direction} may replace this state at pos. */
    public abstract boolean method_15777(class_3610 state, class_1922 level, class_2338 pos, class_3611 fluid, class_2350 direction);

    /** Ticks between two spreads. */
    public abstract int method_15789(class_4538 level);

    protected abstract float method_15784();

    /** The block state a fluid state shows as. */
    public abstract class_2680 method_15790(class_3610 state);

    /** Whether the state is a source. */
    public abstract boolean method_15793(class_3610 state);

    /** The fluid level of a state. */
    public abstract int method_15779(class_3610 state);

    /** Host: the explosion resistance (method_15784 is protected). */
    public float blastResistance() {
        return method_15784();
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41173.method_10221(this);
        return id != null ? "Fluid[" + id + "]" : getClass().getSimpleName();
    }
}
