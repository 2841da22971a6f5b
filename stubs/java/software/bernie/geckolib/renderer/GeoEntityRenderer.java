// Stand-in for GeckoLib's entity renderer (GeoEntityRenderer): an entity renderer that draws the
// GeckoLib model its GeoModel picks from the render state. As in the other entity renderer
// stand-ins, the model is not turned by the body yaw (GeckoLib turns it by 180 - yaw).
package software.bernie.geckolib.renderer;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable, R extends class_10017 & GeoRenderState>
        extends class_897<T, R> {

    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R method_55269() {
        return (R) new GeoSubmits.EntityState();
    }

    @Override
    public void method_62354(T entity, R state, float partialTick) {
        super.method_62354(entity, state, partialTick);
        if (entity instanceof class_1309 && state instanceof class_10042 living) {
            living.field_53448 = entity.method_36455();
        }
        GeoSubmits.extract(model, entity, entity.method_5628(), state);
        addRenderData(entity, null, state, partialTick);
    }

    /** Hook for subclasses to put their own data into the render state; nothing by default. */
    public void addRenderData(T animatable, @Nullable Void relatedObject, R renderState, float partialTick) {
    }

    @Override
    public void method_3936(R state, class_4587 pose, class_11659 collector, class_12075 camera) {
        super.method_3936(state, pose, collector, camera);
        pose.method_22903();
        GeoSubmits.submit(model, state, pose, collector, state.field_61820);
        pose.method_22909();
    }
}
