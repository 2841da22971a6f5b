// Stand-in for Minecraft's model layer list (class_5602): the built-in layers the mod bakes.
package net.minecraft;

public final class class_5602 {

    /** The player head (skull) layer. */
    public static final class_5601 field_27578 =
            new class_5601(class_2960.method_60655("minecraft", "player_head"), "main");

    private class_5602() {}
}
