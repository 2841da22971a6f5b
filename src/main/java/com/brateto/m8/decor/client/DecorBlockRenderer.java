/*
 * Draws decor block entities with GeckoLib, choosing model and texture per block entity. Before
 * each draw, addRenderData writes the entity's entry key into the render state under
 * DecorGeoModel.KEY. The model then builds its resource ids from that key.
 */
package com.brateto.m8.decor.client;

import com.brateto.m8.decor.DecorBlockEntity;
import com.brateto.m8.decor.Decorations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11954;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;

@Environment(EnvType.CLIENT)
public class DecorBlockRenderer<R extends class_11954 & GeoRenderState> extends GeoBlockRenderer<DecorBlockEntity, R> {

    public DecorBlockRenderer() {
        // Fallback key is empty; the per-render key is set in addRenderData.
        super(new DecorGeoModel<>(DecorBlockRenderer::keyOf, ""));
    }

    @Override
    public void addRenderData(DecorBlockEntity animatable, @Nullable Void relatedObject, R renderState, float partialTick) {
        renderState.addGeckolibData(DecorGeoModel.KEY, keyOf(animatable));
    }

    public boolean method_3563() { return true; }

    /**
     * Used both for the render-state key and for the model's animation lookup. A block entity with
     * no entry yields the empty key, which matches the constructor's fallback.
     */
    private static String keyOf(DecorBlockEntity be) {
        Decorations.Entry e = be.entry();
        return e != null ? e.key() : "";
    }
}
