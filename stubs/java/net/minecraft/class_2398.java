// Stand-in for Minecraft's vanilla particle types (class_2398): the particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    /**
     * The particle a quest collectible sends to players who can see it. The vanilla id is not
     * named by the callers; this one stands for it.
     */
    public static final class_2400 field_11248 = new class_2400(class_2960.method_60655("minecraft", "enchant"));

    private class_2398() { }
}
