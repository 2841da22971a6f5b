package com.brateto.m8.mount.client;

import com.brateto.m8.mount.entity.MountEntity;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;

/**
 * Renders the tamed mount. Every registered body model is baked at renderer
 * construction, and this renderer swaps the active model by the
 * entity-supplied model key per submit.
 *
 * <p>{@link #method_62355} copies the render-needed bits (skin id and model
 * key) into a custom {@link MountRenderState}. A blank or unparsable skin id
 * falls back to the default texture.
 */
@Environment(EnvType.CLIENT)
public class MountEntityRenderer extends class_922<MountEntity, MountRenderState, class_583<MountRenderState>> {
    private static final class_2960 DEFAULT_TEXTURE = class_2960.method_60655("brateto", "textures/entity/mount/black_wolf.png");
    private final Map<String, class_583<MountRenderState>> models;
    private final class_583<MountRenderState> defaultModel;

    public MountEntityRenderer(class_5617.class_5618 context) {
        // The default model fills the superclass slot until method_4054 swaps in the keyed one; it
        // is a separate instance from the one kept in models.
        super(context, MountModelRegistry.bakeDefault(context), 0.7f);
        this.models = MountModelRegistry.bakeAll(context);
        // Non-null only while MountModelRegistry still registers its default key.
        this.defaultModel = this.models.get(MountModelRegistry.defaultKey());
    }

    @Override
    public MountRenderState method_55269() {
        return new MountRenderState();
    }

    @Override
    public void method_62355(MountEntity entity, MountRenderState state, float partialTick) {
        super.method_62355(entity, state, partialTick);
        state.skin = entity.getSkin();
        state.modelKey = entity.getModelKey();
    }

    @Override
    public void method_4054(MountRenderState state, class_4587 matrices,
                            class_11659 commandQueue, class_12075 cameraState) {
        // Must be set before super renders, since the superclass draws whatever field_4737 holds;
        // unknown or null keys use the default model.
        this.field_4737 = this.models.getOrDefault(state.modelKey, this.defaultModel);
        super.method_4054(state, matrices, commandQueue, cameraState);
    }

    @Override
    public class_2960 method_3885(MountRenderState state) {
        String skin = state.skin;
        if (skin == null || skin.isBlank()) return DEFAULT_TEXTURE;
        // Unqualified skins get the brateto namespace: "black_wolf" becomes
        // brateto:textures/entity/mount/black_wolf.png, while "x:y" becomes
        // x:textures/entity/mount/y.png.
        class_2960 id = class_2960.method_12829(skin.contains(":") ? skin : "brateto:" + skin);
        // A skin string that does not parse as an identifier yields null here.
        if (id == null) return DEFAULT_TEXTURE;
        String path = id.method_12832();
        // Bare names are expanded to the mount texture folder.
        if (!path.endsWith(".png")) {
            id = class_2960.method_60655(id.method_12836(), "textures/entity/mount/" + path + ".png");
        }
        return id;
    }
}
