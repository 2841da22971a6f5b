// Stand-in for GeckoLib's item renderer (GeoItemRenderer): draws the GeckoLib model its GeoModel
// picks for an item, scaled, with pre-render and pose hooks for subclasses.
package software.bernie.geckolib.renderer;

import net.minecraft.class_11659;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;
import software.bernie.geckolib.renderer.base.RenderPassInfo;

public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> {

    protected final GeoModel<T> model;
    protected float scaleWidth = 1f;
    protected float scaleHeight = 1f;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** Uniform scale for the drawn model. */
    public GeoItemRenderer<T> withScale(float scale) {
        this.scaleWidth = scale;
        this.scaleHeight = scale;
        return this;
    }

    /** Before the model is drawn; nothing by default. */
    public void preRenderPass(RenderPassInfo<GeoRenderState> renderPassInfo, class_11659 renderTasks) {
    }

    /** Last pose change before the model is drawn; nothing by default. */
    public void adjustRenderPose(RenderPassInfo<GeoRenderState> renderPassInfo) {
    }

    /** Draws the stack's item: the hooks in order, then the model at the resulting pose. */
    @SuppressWarnings("unchecked")
    public GeoRenderState render(class_1799 stack, class_4587 pose, class_11659 collector) {
        T animatable = (T) stack.method_7909();
        GeoRenderState state = new GeoSubmits.ItemState();
        GeoSubmits.extract(model, animatable, 0L, state);
        pose.method_22903();
        RenderPassInfo<GeoRenderState> info = new RenderPassInfo<>(pose, state);
        preRenderPass(info, collector);
        // The scale goes between the two hooks: callers move to the cell's centre in the first and
        // centre the model on that point in the second, so the model shrinks about the cell centre.
        pose.method_22905(scaleWidth, scaleHeight, scaleWidth);
        adjustRenderPose(info);
        GeoSubmits.submit(model, state, pose, collector, 0xF000F0);
        pose.method_22909();
        return state;
    }
}
