// Stand-in for Minecraft's direction (class_2350): only the direction the callers name, with its step.
package net.minecraft;

public enum class_2350 {
    /** Downwards: one block to -y. */
    field_11033(0, -1, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    class_2350(final int stepX, final int stepY, final int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int stepX() {
        return stepX;
    }

    public int stepY() {
        return stepY;
    }

    public int stepZ() {
        return stepZ;
    }
}
