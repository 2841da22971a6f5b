// Stand-in for Minecraft's entity model (class_583): a baked root part posed from a render state.
package net.minecraft;

public abstract class class_583<S extends class_10017> {

    private final class_630 root;

    protected class_583(class_630 root) {
        this.root = root;
    }

    /** Sets up the pose for one frame; the base resets every part to its defined pose first. */
    public void method_2819(S state) {
        root.resetPose();
    }

    public class_630 root() {
        return root;
    }
}
