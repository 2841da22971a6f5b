// Stand-in for Minecraft's vertex consumer provider (class_4597): one vertex consumer per layer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4597 {

    private final Map<class_1921, class_4588> buffers = new HashMap<>();

    /** The consumer for a layer; the same one for repeated asks within this provider. */
    public class_4588 method_23500(class_1921 layer) {
        return buffers.computeIfAbsent(layer, class_4588::new);
    }
}
