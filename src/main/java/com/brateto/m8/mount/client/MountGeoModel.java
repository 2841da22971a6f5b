package com.brateto.m8.mount.client;

import com.brateto.m8.mount.MountModelKeys;
import com.brateto.m8.mount.entity.MountEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

/**
 * Generic client model for every mount. The model key and skin are passed through the render-state
 * geckolibData set by {@link MountGeoRenderer#addRenderData}. A skin may be a bare name, resolved
 * under {@code textures/entity/mount/}, or a full {@code "brateto:textures/..."} path.
 */
@Environment(EnvType.CLIENT)
public class MountGeoModel extends GeoModel<MountEntity> {

    public static final DataTicket<String> MODEL_KEY = DataTicket.create("brateto_mount_model_key", String.class);
    public static final DataTicket<String> SKIN = DataTicket.create("brateto_mount_skin", String.class);

    private static final class_2960 DEFAULT_TEXTURE =
            class_2960.method_60655("brateto", "textures/entity/mount/black_wolf.png");

    /**
     * Every mount falls back to the beast animation file.
     */
    private static final class_2960[] ANIMATION_FALLBACKS = { assetId(MountModelKeys.BEAST) };

    public class_2960 getModelResource(GeoRenderState renderState) {
        // A missing key means beast. assetId also maps unknown keys to beast, e.g. "beast" becomes
        // brateto:entity/mount/beast.
        return assetId(renderState.getOrDefaultGeckolibData(MODEL_KEY, MountModelKeys.BEAST));
    }

    public class_2960 getTextureResource(GeoRenderState renderState) {
        return skinTexture(renderState.getOrDefaultGeckolibData(SKIN, ""));
    }

    @Override
    public class_2960 getAnimationResource(MountEntity animatable) {
        return assetId(animatable.getModelKey());
    }

    @Override
    public class_2960[] getAnimationResourceFallbacks(MountEntity animatable) {
        return ANIMATION_FALLBACKS;
    }

    private static class_2960 assetId(String key) {
        // Unknown model keys fall back to "beast".
        String known = MountModelKeys.isKnown(key) ? key : MountModelKeys.BEAST;
        return class_2960.method_60655("brateto", "entity/mount/" + known);
    }

    private static class_2960 skinTexture(String skin) {
        if (skin == null || skin.isBlank()) {
            return DEFAULT_TEXTURE;
        }
        // A bare name gets the brateto namespace. If parsing yields null, the default texture is
        // used.
        class_2960 id = class_2960.method_12829(skin.contains(":") ? skin : "brateto:" + skin);
        if (id == null) {
            return DEFAULT_TEXTURE;
        }
        String path = id.method_12832();
        // Any path without ".png" is treated as a bare name. For example, "red_wolf" becomes
        // brateto:textures/entity/mount/red_wolf.png, while "brateto:textures/x.png" is kept as is.
        if (!path.endsWith(".png")) {
            id = class_2960.method_60655(id.method_12836(), "textures/entity/mount/" + path + ".png");
        }
        return id;
    }
}
