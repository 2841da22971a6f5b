// Stand-in for Minecraft's part pose (class_5603): a model part's pivot and rotation in radians.
package net.minecraft;

public record class_5603(float x, float y, float z, float xRot, float yRot, float zRot) {

    /** Pivot only. */
    public static class_5603 method_32090(float x, float y, float z) {
        return new class_5603(x, y, z, 0f, 0f, 0f);
    }

    /** Pivot and rotation. */
    public static class_5603 method_32091(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new class_5603(x, y, z, xRot, yRot, zRot);
    }
}
