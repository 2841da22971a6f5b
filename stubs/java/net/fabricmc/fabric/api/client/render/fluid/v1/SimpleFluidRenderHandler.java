// Stand-in for Fabric API's SimpleFluidRenderHandler: a fluid drawn with a still and a flowing texture
// and a tint.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.class_2960;

public class SimpleFluidRenderHandler implements FluidRenderHandler {

    private final class_2960 stillTexture;
    private final class_2960 flowingTexture;
    private final int tint;

    public SimpleFluidRenderHandler(class_2960 stillTexture, class_2960 flowingTexture, int tint) {
        if (stillTexture == null || flowingTexture == null) {
            throw new NullPointerException("still and flowing textures are required");
        }
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.tint = tint;
    }

    /** Host: the texture of a source block. */
    public class_2960 stillTexture() {
        return stillTexture;
    }

    /** Host: the texture of a flowing block. */
    public class_2960 flowingTexture() {
        return flowingTexture;
    }

    /** Host: the RGB tint. */
    public int tint() {
        return tint;
    }
}
