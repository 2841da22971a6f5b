// Stand-in for Minecraft's render shape (class_2464): how a block's state is drawn.
package net.minecraft;

public enum class_2464 {
    /** Drawn as the block's model (the default). */
    field_11458,
    /** No block model; something else (here GeckoLib) draws it. */
    field_11455
}
