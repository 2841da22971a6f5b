// Stand-in for Minecraft's synced-data value handlers (class_2943): the handlers the project's keys use.
package net.minecraft;

public final class class_2943 {
    private class_2943() {
    }

    public static final class_2941<Integer> field_13327 = new class_2941<>("int", Integer.class);
    public static final class_2941<Boolean> field_13323 = new class_2941<>("boolean", Boolean.class);
    public static final class_2941<String> field_13326 = new class_2941<>("string", String.class);
    /** Float values; the living entity's health uses it. */
    public static final class_2941<Float> field_13320 = new class_2941<>("float", Float.class);
}
