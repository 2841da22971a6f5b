// Stand-in for Minecraft's skull block renderer (class_836): the static skull type -> texture map,
// and the per-type model lookup its constructor builds from the renderer context.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_836 {

    /** Skull type -> texture; static, so every renderer instance shares it. */
    private static final Map<class_2484.class_2485, class_2960> field_4390 = new HashMap<>();

    /** Skull type -> model. */
    private final Function<class_2484.class_2485, class_5598> field_4391;

    public class_836(class_5614.class_5615 context) {
        // Every type that has a texture at construction gets a skull model baked from the skull layer.
        Map<class_2484.class_2485, class_5598> models = new HashMap<>();
        for (class_2484.class_2485 type : field_4390.keySet()) {
            models.put(type, new class_607(context.method_32140(class_5602.field_27578)));
        }
        this.field_4391 = models::get;
    }

    /** The model for a type; null when there is none. */
    public class_5598 modelFor(class_2484.class_2485 type) {
        return field_4391.apply(type);
    }

    /** The texture for a type; null when there is none. */
    public static class_2960 textureFor(class_2484.class_2485 type) {
        return field_4390.get(type);
    }

    /** Submits a skull of the type at the pose: its model's layer with the type's texture. */
    public void submitSkull(class_2484.class_2485 type, class_4587 pose, class_11659 collector, int light) {
        class_5598 model = modelFor(type);
        if (model == null) {
            return;
        }
        collector.submitModel(pose, model.root().layer(), textureFor(type), light, false);
    }
}
