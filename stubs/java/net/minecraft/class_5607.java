// Stand-in for Minecraft's layer definition (class_5607): a mesh with its texture size.
package net.minecraft;

public class class_5607 {

    private final class_5609 mesh;
    private final int textureWidth;
    private final int textureHeight;

    private class_5607(class_5609 mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 mesh, int textureWidth, int textureHeight) {
        return new class_5607(mesh, textureWidth, textureHeight);
    }

    public class_5609 mesh() {
        return mesh;
    }

    public int textureWidth() {
        return textureWidth;
    }

    public int textureHeight() {
        return textureHeight;
    }

    /** The root model part, each part remembering the layer it was baked for. */
    public class_630 bake(String layer) {
        return mesh.method_32111().bake(layer);
    }
}
