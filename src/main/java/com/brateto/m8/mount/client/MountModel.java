/*
 * Builds and animates the default "beast" mount body, which MountModelRegistry registers first and
 * the renderer falls back to for unknown model keys. createBodyLayer defines named parts, the
 * constructor picks out the head and legs, and method_2819 updates their rotations from each
 * render state. It uses the same animation math as the canine and feline models.
 */
package com.brateto.m8.mount.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Mount model — a small generalist beast.
 *
 * <p>The four legs swing in diagonal pairs from the limb swing and swing
 * amount (walk cycle); the head follows the entity's pitch.
 */
@Environment(EnvType.CLIENT)
public class MountModel extends class_583<MountRenderState> {
    private final class_630 head;
    private final class_630[] legs; // fl, fr, bl, br

    public MountModel(class_630 root) {
        super(root);
        this.head = root.method_32086("head");
        // These strings must match the part names added in createBodyLayer, since both are
        // resolved against the same baked root.
        this.legs = new class_630[] {
                root.method_32086("leg_fl"),
                root.method_32086("leg_fr"),
                root.method_32086("leg_bl"),
                root.method_32086("leg_br")
        };
    }

    public static class_5607 createBodyLayer() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();

        // body
        root.method_32117("body", class_5606.method_32108()
                .method_32101(18, 4).method_32098(-4f, -4f, -7f, 8f, 8f, 14f, class_5605.field_27715),
                class_5603.method_32090(0f, 11f, 0f));

        // head — pivot at the body's front face
        root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-3f, -5f, -5f, 6f, 7f, 6f, class_5605.field_27715),
                class_5603.method_32090(0f, 8f, -7f));

        // tail
        root.method_32117("tail", class_5606.method_32108()
                .method_32101(0, 14).method_32098(-1f, -1f, 0f, 2f, 2f, 6f, class_5605.field_27715),
                class_5603.method_32091(0f, 8f, 7f, 0.6f, 0f, 0f));

        // legs
        class_5606 leg = class_5606.method_32108()
                .method_32101(0, 16).method_32098(-1.5f, 0f, -1.5f, 3f, 10f, 3f, class_5605.field_27715);
        // The legs hang from y 14, inside the body box that spans y 7 to 15 (pivot 11 plus or
        // minus 4), so their 10-unit length reaches y 24.
        root.method_32117("leg_fl", leg, class_5603.method_32090(-2.5f, 14f, -5f));
        root.method_32117("leg_fr", leg, class_5603.method_32090(2.5f, 14f, -5f));
        root.method_32117("leg_bl", leg, class_5603.method_32090(-2.5f, 14f, 5f));
        root.method_32117("leg_br", leg, class_5603.method_32090(2.5f, 14f, 5f));

        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_2819(MountRenderState state) {
        // The base setup runs first, and the rotations written afterwards are what this frame
        // renders.
        super.method_2819(state);
        this.head.field_3654 = state.field_53448 * 0.017453292f;
        float swing = state.field_53450;
        float amount = state.field_53451;
        // Legs 0 and 3 share cos(swing*0.6662), and legs 1 and 2 take its negative. Scaled by
        // 1.4*amount, the swing peaks at 1.4 radians when amount is 1 and stays at 0 when amount
        // is 0.
        this.legs[0].field_3654 = (float) Math.cos(swing * 0.6662f) * 1.4f * amount;
        this.legs[1].field_3654 = (float) Math.cos(swing * 0.6662f + Math.PI) * 1.4f * amount;
        this.legs[2].field_3654 = (float) Math.cos(swing * 0.6662f + Math.PI) * 1.4f * amount;
        this.legs[3].field_3654 = (float) Math.cos(swing * 0.6662f) * 1.4f * amount;
    }
}
