// Stand-in for GeckoLib's block entity renderer (GeoBlockRenderer): draws the GeckoLib model its
// GeoModel picks, centred on the block.
package software.bernie.geckolib.renderer;

import net.minecraft.class_11659;
import net.minecraft.class_11954;
import net.minecraft.class_12075;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_827;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable, R extends class_11954 & GeoRenderState>
        implements class_827<T, R> {

    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R createRenderState() {
        return (R) new GeoSubmits.BlockState();
    }

    @Override
    public void extractRenderState(T blockEntity, R state, float partialTick) {
        GeoSubmits.extract(model, blockEntity, 0L, state);
        addRenderData(blockEntity, null, state, partialTick);
    }

    /** Hook for subclasses to put their own data into the render state; nothing by default. */
    public void addRenderData(T animatable, @Nullable Void relatedObject, R renderState, float partialTick) {
    }

    @Override
    public void submit(R state, class_4587 pose, class_11659 collector, class_12075 camera) {
        pose.method_22903();
        // Models are authored around the block's bottom centre.
        pose.method_22904(0.5, 0.0, 0.5);
        GeoSubmits.submit(model, state, pose, collector, state.light);
        pose.method_22909();
    }

    /** The whole pass for one block entity: a fresh state, extraction, submit. */
    public R render(T blockEntity, float partialTick, class_4587 pose, class_11659 collector, class_12075 camera) {
        R state = createRenderState();
        extractRenderState(blockEntity, state, partialTick);
        submit(state, pose, collector, camera);
        return state;
    }
}
