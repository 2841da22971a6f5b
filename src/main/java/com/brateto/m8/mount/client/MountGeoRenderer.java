package com.brateto.m8.mount.client;

import com.brateto.m8.mount.entity.MountEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_5617;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;

/** The shared GeckoLib renderer for all mounts; tags each entity's render state with its cosmetic
 *  model key and skin ({@link MountGeoModel}). */
@Environment(EnvType.CLIENT)
public class MountGeoRenderer<R extends class_10042 & GeoRenderState>
        extends GeoEntityRenderer<MountEntity, R> {

    public MountGeoRenderer(class_5617.class_5618 context) {
        super(context, new MountGeoModel());
        // Shadow radius
        this.field_4673 = 0.7F;
    }

    @Override
    public void addRenderData(MountEntity animatable, @Nullable Void relatedObject, R renderState, float partialTick) {
        // Both values are stored per entity in its render state and read back by MountGeoModel, so
        // they must use the same DataTickets defined there.
        renderState.addGeckolibData(MountGeoModel.MODEL_KEY, animatable.getModelKey());
        renderState.addGeckolibData(MountGeoModel.SKIN, animatable.getSkin());
    }
}
