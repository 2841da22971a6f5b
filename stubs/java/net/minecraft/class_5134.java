// Stand-in for Minecraft's attribute list (class_5134): the attributes the project's mobs are given.
package net.minecraft;

public final class class_5134 {
    private class_5134() {
    }

    public static final class_1320 field_23716 = new class_1320("minecraft:max_health", 20.0);
    public static final class_1320 field_23717 = new class_1320("minecraft:follow_range", 32.0);
    public static final class_1320 field_23719 = new class_1320("minecraft:movement_speed", 0.7);
    public static final class_1320 field_23728 = new class_1320("minecraft:jump_strength", 0.42);
    public static final class_1320 field_47761 = new class_1320("minecraft:step_height", 0.6);
    /** Read by the living entity's armor value, which the HUD checks. */
    public static final class_1320 field_23724 = new class_1320("minecraft:armor", 0.0);
}
