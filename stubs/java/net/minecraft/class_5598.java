// Stand-in for Minecraft's skull model base (class_5598): a baked head model for skull blocks.
package net.minecraft;

public abstract class class_5598 {

    private final class_630 root;

    protected class_5598(class_630 root) {
        this.root = root;
    }

    public class_630 root() {
        return root;
    }
}
