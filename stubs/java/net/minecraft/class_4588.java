// Stand-in for Minecraft's vertex consumer (class_4588): takes vertices (position through a pose
// entry, colour, normal). Nothing is drawn: on the lines layer each pair of vertices is recorded in
// standin.DrawLog as a "line" entry with the first vertex's colour; on other layers each four make a
// "quad" entry (its first and third corners).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import standin.DrawLog;

public class class_4588 {

    private record Vertex(Vector3f pos, int color, Vector3f normal) {}

    private final class_1921 layer;
    private final List<Vertex> primitive = new ArrayList<>();
    private Vector3f pos;
    private int color = 0xFFFFFFFF;
    private Vector3f normal = new Vector3f(0, 1, 0);

    public class_4588(class_1921 layer) {
        this.layer = layer;
    }

    /** Starts a vertex at the position taken through the entry's pose. */
    public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        finishVertex();
        pos = entry.transform(x, y, z);
        return this;
    }

    /** The current vertex's colour, ARGB. */
    public class_4588 method_39415(int argb) {
        color = argb;
        return this;
    }

    /** The current vertex's normal through the entry's normal matrix; it ends the vertex. */
    public class_4588 method_60831(class_4587.class_4665 entry, float nx, float ny, float nz) {
        normal = entry.transformNormal(nx, ny, nz);
        finishVertex();
        return this;
    }

    public class_1921 layer() {
        return layer;
    }

    private void finishVertex() {
        if (pos == null) {
            return;
        }
        primitive.add(new Vertex(pos, color, normal));
        pos = null;
        color = 0xFFFFFFFF;
        normal = new Vector3f(0, 1, 0);
        if (primitive.size() == layer.verticesPerPrimitive()) {
            Vertex a = primitive.get(0);
            Vertex b = primitive.get(primitive.size() == 4 ? 2 : 1);
            String kind = layer == class_1921.method_23594() ? "line" : "quad";
            DrawLog.add(new DrawLog.Entry(kind, layer.name(), null, a.pos.x, a.pos.y, a.pos.z,
                    b.pos.x, b.pos.y, b.pos.z, a.color, false));
            primitive.clear();
        }
    }
}
