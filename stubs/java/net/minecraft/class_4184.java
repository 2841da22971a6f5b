// Stand-in for Minecraft's camera (class_4184): where the viewer stands.
package net.minecraft;

public class class_4184 {

    private class_243 position = new class_243(0, 0, 0);

    /** Camera position. */
    public class_243 method_19326() {
        return position;
    }

    public void setPosition(class_243 position) {
        this.position = position;
    }
}
