// Stand-in host code shared by the GeckoLib renderer stand-ins: resolves the animation while the
// animatable is at hand, then submits the model, its cubes as GeckoLib bakes them, and its animation
// into the collector.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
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
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

final class GeoSubmits {

    static final DataTicket<class_2960> ANIMATION = DataTicket.create("standin_animation", class_2960.class);
    static final DataTicket<String> CONTROLLERS = DataTicket.create("standin_controllers", String.class);
    static final DataTicket<Boolean> ANIMATION_MISSING = DataTicket.create("standin_animation_missing", Boolean.class);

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

    /**
     * Stores the animation file and the registered controllers in the state, and whether a
     * controller names an animation that the file (absent or not) does not hold.
     */
    static <T extends GeoAnimatable> void extract(GeoModel<T> model, T animatable, long id, GeoRenderState state) {
        class_2960 animation = model.resolveAnimation(animatable);
        state.addGeckolibData(ANIMATION, animation);
        AnimatableInstanceCache cache = animatable.getAnimatableInstanceCache();
        if (cache != null) {
            Collection<AnimationController<?>> all = cache.getManagerForId(id).getAnimationControllers().values();
            state.addGeckolibData(CONTROLLERS, all.stream().map(Object::toString).collect(Collectors.joining(",")));
            JsonObject file = animation == null ? null : read(GeoModel.animationPath(animation));
            JsonObject held = file != null && file.get("animations") instanceof JsonObject o ? o : new JsonObject();
            state.addGeckolibData(ANIMATION_MISSING,
                    all.stream().flatMap(c -> c.animations().stream()).anyMatch(name -> !held.has(name)));
        }
    }

    /**
     * One "model" entry, one "cube" entry per cube of the model, then one "animation" entry when
     * the animatable has controllers.
     */
    static void submit(GeoModel<?> model, GeoRenderState state, class_4587 pose, class_11659 collector, int light) {
        class_2960 modelId = model.getModelResource(state);
        class_2960 texture = model.getTextureResource(state);
        collector.submitModel(pose, modelId != null ? modelId.toString() : null, texture, light,
                modelId == null || !GeoModel.modelExists(modelId));
        if (modelId != null) {
            submitCubes(modelId, pose, collector);
        }
        String controllers = state.getGeckolibData(CONTROLLERS);
        if (controllers != null && !controllers.isEmpty()) {
            collector.submitAnimation(pose, state.getGeckolibData(ANIMATION), controllers,
                    Boolean.TRUE.equals(state.getGeckolibData(ANIMATION_MISSING)));
        }
    }

    /**
     * The cubes of the model's first geometry, where GeckoLib bakes them: in blocks, x mirrored
     * (-(origin + size) to -origin), y and z kept. Bone and cube rotations and inflation are not
     * applied: each cube is drawn at rest.
     */
    private static void submitCubes(class_2960 modelId, class_4587 pose, class_11659 collector) {
        JsonObject file = read(GeoModel.modelPath(modelId));
        if (file == null || !(file.get("minecraft:geometry") instanceof JsonArray geometries) || geometries.isEmpty()) {
            return;
        }
        for (JsonElement bone : geometries.get(0).getAsJsonObject().getAsJsonArray("bones")) {
            if (!(bone.getAsJsonObject().get("cubes") instanceof JsonArray cubes)) {
                continue;
            }
            for (JsonElement cube : cubes) {
                JsonArray o = cube.getAsJsonObject().getAsJsonArray("origin");
                JsonArray s = cube.getAsJsonObject().getAsJsonArray("size");
                float ox = o.get(0).getAsFloat(), oy = o.get(1).getAsFloat(), oz = o.get(2).getAsFloat();
                collector.submitCube(pose, modelId.toString(),
                        -(ox + s.get(0).getAsFloat()) / 16f, oy / 16f, oz / 16f,
                        -ox / 16f, (oy + s.get(1).getAsFloat()) / 16f, (oz + s.get(2).getAsFloat()) / 16f);
            }
        }
    }

    /** A JSON object among the resources, or null when the file is absent. */
    private static JsonObject read(String path) {
        try {
            return class_11659.readJson(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
