// Stand-in for Fabric API's BlockRenderLayerMap: the render layer each fluid is drawn in.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_3611;

public final class BlockRenderLayerMap {

    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    private final Map<class_3611, class_1921> fluidLayers = new LinkedHashMap<>();

    private BlockRenderLayerMap() {
    }

    public synchronized void putFluids(class_1921 layer, class_3611... fluids) {
        if (layer == null) {
            throw new NullPointerException("layer");
        }
        for (class_3611 fluid : fluids) {
            fluidLayers.put(fluid, layer);
        }
    }

    /** Host: the layer put for this fluid, or null when none was. */
    public synchronized class_1921 getFluidLayer(class_3611 fluid) {
        return fluidLayers.get(fluid);
    }

    /** Host: every fluid with its layer, in order. */
    public synchronized Map<class_3611, class_1921> fluidLayers() {
        return new LinkedHashMap<>(fluidLayers);
    }
}
