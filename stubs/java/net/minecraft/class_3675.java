// Stand-in for Minecraft's input constants (class_3675): the kind of input a key mapping listens to.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    /** Input kind; a key code of KEYSYM type is a GLFW key. */
    public enum class_307 {
        field_1668
    }
}
