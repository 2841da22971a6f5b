// Stand-in for Minecraft's piston push reaction (class_3619): the one reaction the callers set on their blocks.
package net.minecraft;

public enum class_3619 {
    field_15972
}
