// Stand-in for Minecraft's interaction result (class_1269): the outcome of using an item or interacting.
package net.minecraft;

public enum class_1269 {
    /** The action happened. */
    field_5812,
    /** Nothing happened here; the caller may try something else. */
    field_5811,
    /** The action was refused. */
    field_5814
}
