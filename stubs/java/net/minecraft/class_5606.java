// Stand-in for Minecraft's cube list builder (class_5606): collects the boxes of one model part,
// each with its texture offset.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {

    /** One box: origin, size, growth and texture offset. */
    public record Cube(float x, float y, float z, float w, float h, float d, float grow, int u, int v) {}

    private final List<Cube> cubes = new ArrayList<>();
    private int u;
    private int v;

    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** Texture offset for the boxes added after this call. */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** Adds a box. */
    public class_5606 method_32098(float x, float y, float z, float w, float h, float d, class_5605 deformation) {
        cubes.add(new Cube(x, y, z, w, h, d, deformation.grow(), u, v));
        return this;
    }

    public List<Cube> cubes() {
        return List.copyOf(cubes);
    }
}
