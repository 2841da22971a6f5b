// Stand-in for Minecraft's flowing fluid base (class_3609): a fluid with a source form and a flowing form whose level drops as it spreads.
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    /** Level of a flowing state, 1 to 8. */
    public static final class_2758 field_15900 = class_2758.method_11867("level", 1, 8);

    protected class_3609() {
        super();
    }

    /** The flowing form of this fluid. */
    public abstract class_3611 method_15750();

    /** The source form of this fluid. */
    public abstract class_3611 method_15751();

    /** Whether two sources make a new one. */
    protected abstract boolean method_15737(class_3218 level);

    /** Runs on the state a spreading fluid is about to replace. */
    protected abstract void method_15730(class_1936 level, class_2338 pos, class_2680 state);

    /** How far the fluid spreads sideways. */
    public abstract int method_15733(class_4538 level);

    /** How much the level drops per block of spread. */
    public abstract int method_15739(class_4538 level);

    /**
     * The liquid block's level for a fluid state: 0 for a source, otherwise 8 minus the fluid's
     * level. This stand-in has no falling flag, so a flowing state at level 8 also gives 0.
     */
    protected static int method_15741(class_3610 state) {
        return state.isStill() ? 0 : 8 - Math.min(state.level(), 8);
    }

    // Host helpers for drivers and tests.

    /** The source state of this fluid. */
    public class_3610 stillState() {
        return method_15751().method_15785();
    }

    /** The flowing state at a level from 1 to 8. */
    public class_3610 flowingState(int level) {
        return method_15750().method_15785().method_11657(field_15900, level);
    }

    /** Public view of method_15737. */
    public boolean infinite(class_3218 level) {
        return method_15737(level);
    }

    /** Public view of method_15730. */
    public void beforeReplacing(class_1936 level, class_2338 pos, class_2680 state) {
        method_15730(level, pos, state);
    }
}
