// Stand-in for Minecraft's key event (class_11908): the GLFW key code of a key press.
package net.minecraft;

public record class_11908(int comp_4795) {
}
