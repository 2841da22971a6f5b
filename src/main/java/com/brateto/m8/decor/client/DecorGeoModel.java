package com.brateto.m8.decor.client;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

@Environment(EnvType.CLIENT)
public class DecorGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    /**
     * Render-state ticket that carries the per-instance key from the renderer into the model and
     * texture lookups.
     */
    public static final DataTicket<String> KEY = DataTicket.create("brateto_decor_key", String.class);

    private final Function<T, String> keyOf;
    private final String fixedKey;

    public DecorGeoModel(Function<T, String> keyOf, String fixedKey) {
        this.keyOf = keyOf;
        this.fixedKey = fixedKey;
    }

    /**
     * Uses the ticket's key, or fixedKey when the state has none. For example, key "lamp" gives
     * brateto:block/decor/lamp.
     */
    public class_2960 getModelResource(GeoRenderState renderState) {
        return id("block/decor/" + renderState.getOrDefaultGeckolibData(KEY, fixedKey));
    }

    public class_2960 getTextureResource(GeoRenderState renderState) {
        // Same key as the model path, so the model and texture always match. For example, key
        // "lamp" gives brateto:textures/block/decor/lamp.png.
        return id("textures/block/decor/" + renderState.getOrDefaultGeckolibData(KEY, fixedKey) + ".png");
    }

    /**
     * Takes the key from the animatable itself, not the ticket, so fixedKey never applies here.
     */
    public class_2960 getAnimationResource(T animatable) {
        return id("block/decor/" + keyOf.apply(animatable));
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("brateto", path);
    }
}
