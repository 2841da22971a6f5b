// Stand-in for Minecraft's window (class_1041): the GUI-scaled screen size, and a native window handle.
// No window is opened. The handle is a non-zero constant: LWJGL's argument check throws on 0, while GLFW,
// never initialised here, checks that first and answers a poll such as glfwGetMouseButton with RELEASE.
package net.minecraft;

public class class_1041 {
    private int guiScaledWidth = 427;
    private int guiScaledHeight = 240;

    public int method_4486() {
        return guiScaledWidth;
    }

    public int method_4502() {
        return guiScaledHeight;
    }

    public long method_4490() {
        return 1L;
    }

    /** Sets the GUI-scaled size (the host's "GUI size"). */
    public void setGuiScaledSize(int width, int height) {
        this.guiScaledWidth = width;
        this.guiScaledHeight = height;
    }
}
