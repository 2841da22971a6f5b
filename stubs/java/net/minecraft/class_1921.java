// Stand-in for Minecraft's render layer (class_1921): a named layer and how many vertices make one
// of its primitives.
package net.minecraft;

public final class class_1921 {

    private static final class_1921 LINES = new class_1921("lines", 2);
    private static final class_1921 TRANSLUCENT = new class_1921("translucent", 4);

    private final String name;
    private final int verticesPerPrimitive;

    private class_1921(String name, int verticesPerPrimitive) {
        this.name = name;
        this.verticesPerPrimitive = verticesPerPrimitive;
    }

    /** Lines: every two vertices make one line. */
    public static class_1921 method_23594() {
        return LINES;
    }

    /** Translucent quads. */
    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public String name() {
        return name;
    }

    public int verticesPerPrimitive() {
        return verticesPerPrimitive;
    }

    @Override
    public String toString() {
        return name;
    }
}
