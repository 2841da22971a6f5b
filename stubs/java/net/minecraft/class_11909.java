// Stand-in for Minecraft's mouse button event (class_11909): cursor position in GUI pixels and the button.
package net.minecraft;

/** buttonId: 0 left, 1 right, 2 middle (GLFW numbering). */
public record class_11909(double comp_4798, double comp_4799, int buttonId) {
    public int method_74245() {
        return buttonId;
    }
}
