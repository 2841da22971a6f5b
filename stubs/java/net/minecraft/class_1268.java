// Stand-in for Minecraft's hand (class_1268): which hand holds the used stack.
package net.minecraft;

public enum class_1268 {
    /** Main hand. */
    field_5808,
    /** Off hand; callers check for the main hand, so the driver needs the other one too. */
    field_5810
}
