// Stand-in for Minecraft's part definition (class_5610): a named tree of parts, each with its boxes
// and pose, baked into class_630 parts.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {

    private final List<class_5606.Cube> cubes;
    private final class_5603 pose;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<class_5606.Cube> cubes, class_5603 pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    /** Adds (or replaces) the named child and returns it. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 pose) {
        class_5610 child = new class_5610(builder.cubes(), pose);
        children.put(name, child);
        return child;
    }

    public Map<String, class_5610> children() {
        return Map.copyOf(children);
    }

    /** Builds the model part tree; layer names the layer it came from (may be null). */
    public class_630 bake(String layer) {
        Map<String, class_630> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake(layer)));
        return new class_630(cubes, baked, pose, layer);
    }
}
