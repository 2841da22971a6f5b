// Stand-in for Minecraft's GUI event listener (class_364): mouse, key and typing input a widget or screen may take.
package net.minecraft;

/**
 * Every handler returns true when it took the input. The defaults take nothing; widgets and
 * screens override what they handle. Focus is kept by the implementor.
 */
public interface class_364 {
    default boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    default boolean mouseReleased(class_11909 click) {
        return false;
    }

    default boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    default boolean method_25404(class_11908 key) {
        return false;
    }

    /** A typed character (Unicode code point) for the focused listener. */
    default boolean charTyped(int codePoint) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    default void setFocused(boolean focused) {
    }

    default boolean method_25370() {
        return false;
    }
}
