// Stand-in for Minecraft's mob goal (class_1352): start/continue checks, start, tick, stop, and the controls it claims.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    /** Whether the goal wants to start now. */
    public abstract boolean method_6264();

    /** Whether a running goal keeps running; by default, as long as it could start. */
    public boolean method_6266() {
        return method_6264();
    }

    public void method_6269() {
    }

    public void method_6270() {
    }

    public void method_6268() {
    }

    /** A goal answering false is ticked every other selector tick. */
    public boolean method_38846() {
        return false;
    }

    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    public EnumSet<class_4134> method_6271() {
        return controls;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /** What a goal drives; two running goals never share one. */
    public enum class_4134 {
        field_18405,
        field_18406,
        field_18407,
        field_18408
    }
}
