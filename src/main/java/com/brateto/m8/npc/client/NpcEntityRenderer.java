/*
 * Draws NPC entities on the client with a humanoid model from the "brateto:npc" layer. Each frame,
 * method_62355 copies the entity's texture path into a NpcRenderState, and method_3885 turns that
 * path into a texture id. A blank, unparsable or failing path gives the fixed fallback texture.
 * Labels are shown only when method_5807 is true, and then the base rule still applies.
 */
package com.brateto.m8.npc.client;

import com.brateto.m8.npc.entity.NpcEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public class NpcEntityRenderer extends class_922<NpcEntity, NpcEntityRenderer.NpcRenderState, class_572<NpcEntityRenderer.NpcRenderState>> {

    /**
     * This layer must be the one whose definition comes from createLayerDefinition, because the
     * constructor builds its model from it.
     */
    public static final class_5601 LAYER = new class_5601(
            class_2960.method_60655("brateto", "npc"), "main");

    // Fallback texture when entity textureId is missing or malformed
    private static final class_2960 FALLBACK_TEXTURE =
            class_2960.method_60655("brateto", "textures/entity/npc/undergroundmerchant.png");

    public NpcEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_572<>(ctx.method_32167(LAYER)), 0.5f);
    }

    public static class_5607 createLayerDefinition() {
        // Builds the humanoid mesh with a 0.0f argument on a 64 by 64 texture sheet.
        return class_5607.method_32110(
                class_572.method_32011(class_5605.field_27715, 0.0f), 64, 64);
    }

    @Override
    public class_2960 method_3885(NpcRenderState state) {
        // Example: "brateto:entity/npc/guard" resolves to "brateto:textures/entity/npc/guard.png",
        // and the default "brateto:entity/npc/default" resolves to
        // "brateto:textures/entity/npc/default.png".
        String texPath = state.texturePath;
        // A null path is caught here too, which can happen if getTexturePath returns null, since
        // method_62355 copies it over the default.
        if (texPath == null || texPath.isBlank()) {
            return FALLBACK_TEXTURE;
        }
        try {
            // Accept brateto:entity/npc/name → brateto:textures/entity/npc/name.png
            // Paths already ending in ".png" are used as-is; otherwise "textures/" is
            // inserted between namespace and path, and ".png" appended.
            class_2960 id = class_2960.method_12829(texPath);
            // Parsing returns null for text it cannot read as an id, and that case also uses the
            // fallback.
            if (id == null) return FALLBACK_TEXTURE;
            
            String path = id.method_12832();
            if (path.endsWith(".png")) {
                // A path such as "brateto:textures/entity/npc/guard.png" is returned unchanged,
                // with no prefix added.
                return id;
            }
            return class_2960.method_60655(id.method_12836(), "textures/" + path + ".png");
        } catch (Exception e) {
            return FALLBACK_TEXTURE;
        }
    }

    @Override
    public NpcRenderState method_55269() {
        // A new state starts with the default texture path until method_62355 fills it in.
        return new NpcRenderState();
    }

    @Override
    protected boolean method_4055(NpcEntity entity, double distSq) {
        // With method_5807 false, the base check is never reached and no label is shown.
        if (!entity.method_5807()) return false;
        return super.method_4055(entity, distSq);
    }

    @Override
    public void method_62355(NpcEntity entity, NpcRenderState state, float partialTick) {
        // The base state is filled first. The texture path is then overwritten on every update, so
        // it follows changes on the entity.
        super.method_62355(entity, state, partialTick);
        // Copy NPC-specific data into the RenderState.
        state.texturePath = entity.getTexturePath();
    }

    // ── RenderState ───────────────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    public static class NpcRenderState extends class_10034 {
        public String texturePath = "brateto:entity/npc/default";
    }
}
