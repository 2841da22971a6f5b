// Stand-in for Minecraft's vanilla sound events (class_3417): the sounds the mod names.
package net.minecraft;

public final class class_3417 {
    /** Bucket fill sound, returned by the poison water fluid. */
    public static final class_3414 field_15126 = new class_3414(class_2960.method_60655("minecraft", "item.bucket.fill"));

    private class_3417() { }
}
