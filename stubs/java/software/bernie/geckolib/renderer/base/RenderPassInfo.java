// Stand-in for GeckoLib's render pass info (RenderPassInfo): the pose stack and render state of one
// render pass, handed to the renderer's hooks.
package software.bernie.geckolib.renderer.base;

import net.minecraft.class_4587;

public class RenderPassInfo<R extends GeoRenderState> {

    private final class_4587 poseStack;
    private final R renderState;

    public RenderPassInfo(class_4587 poseStack, R renderState) {
        this.poseStack = poseStack;
        this.renderState = renderState;
    }

    public class_4587 poseStack() {
        return poseStack;
    }

    public R renderState() {
        return renderState;
    }
}
