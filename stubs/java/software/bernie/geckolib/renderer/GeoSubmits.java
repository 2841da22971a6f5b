// Stand-in host code shared by the GeckoLib renderer stand-ins: resolves the animation while the
// animatable is at hand, then submits the model (and its animation) into the collector.
package software.bernie.geckolib.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_10042;
import net.minecraft.class_11659;
import net.minecraft.class_11954;
import net.minecraft.class_2960;
import net.minecraft.class_4587;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

final class GeoSubmits {

    static final DataTicket<class_2960> ANIMATION = DataTicket.create("standin_animation", class_2960.class);
    static final DataTicket<String> CONTROLLERS = DataTicket.create("standin_controllers", String.class);

    private GeoSubmits() {}

    /** Entity render state carrying ticket data. */
    static final class EntityState extends class_10042 implements GeoRenderState {
        private final Map<DataTicket<?>, Object> data = new HashMap<>();

        @Override
        public Map<DataTicket<?>, Object> getDataMap() {
            return data;
        }
    }

    /** Block entity render state carrying ticket data. */
    static final class BlockState extends class_11954 implements GeoRenderState {
        private final Map<DataTicket<?>, Object> data = new HashMap<>();

        @Override
        public Map<DataTicket<?>, Object> getDataMap() {
            return data;
        }
    }

    /** Item render state carrying ticket data. */
    static final class ItemState implements GeoRenderState {
        private final Map<DataTicket<?>, Object> data = new HashMap<>();

        @Override
        public Map<DataTicket<?>, Object> getDataMap() {
            return data;
        }
    }

    /** Stores the animation file and the registered controllers in the state. */
    static <T extends GeoAnimatable> void extract(GeoModel<T> model, T animatable, long id, GeoRenderState state) {
        state.addGeckolibData(ANIMATION, model.resolveAnimation(animatable));
        AnimatableInstanceCache cache = animatable.getAnimatableInstanceCache();
        if (cache != null) {
            String controllers = cache.getManagerForId(id).getAnimationControllers().values().stream()
                    .map(Object::toString).collect(Collectors.joining(","));
            state.addGeckolibData(CONTROLLERS, controllers);
        }
    }

    /** One "model" entry, then one "animation" entry when the animatable has controllers. */
    static void submit(GeoModel<?> model, GeoRenderState state, class_4587 pose, class_11659 collector, int light) {
        class_2960 modelId = model.getModelResource(state);
        class_2960 texture = model.getTextureResource(state);
        collector.submitModel(pose, modelId != null ? modelId.toString() : null, texture, light,
                modelId == null || !GeoModel.modelExists(modelId));
        String controllers = state.getGeckolibData(CONTROLLERS);
        if (controllers != null && !controllers.isEmpty()) {
            collector.submitAnimation(pose, state.getGeckolibData(ANIMATION), controllers);
        }
    }
}
