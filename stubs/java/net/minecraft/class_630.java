// Stand-in for Minecraft's model part (class_630): plain data; boxes, named children, pivot and
// rotation (radians), which an entity model's animation sets.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {

    /** Rotation around X in radians. */
    public float field_3654;
    public float yRot;
    public float zRot;
    public float x;
    public float y;
    public float z;

    private final List<class_5606.Cube> cubes;
    private final Map<String, class_630> children;
    private final class_5603 initialPose;
    private final String layer;

    public class_630(List<class_5606.Cube> cubes, Map<String, class_630> children, class_5603 pose, String layer) {
        this.cubes = List.copyOf(cubes);
        this.children = Map.copyOf(children);
        this.initialPose = pose;
        this.layer = layer;
        resetPose();
    }

    /** The named child; throws when there is none, so a mistyped name fails at bake time. */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public Map<String, class_630> children() {
        return children;
    }

    public List<class_5606.Cube> cubes() {
        return cubes;
    }

    /** The layer this part was baked for, as "namespace:path#layer"; null if built by hand. */
    public String layer() {
        return layer;
    }

    /** Back to the pose it was defined with, for this part and all below it. */
    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        field_3654 = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
        children.values().forEach(class_630::resetPose);
    }
}
