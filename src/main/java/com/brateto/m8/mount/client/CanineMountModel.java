/*
 * Builds and animates the canine mount body. createBodyLayer describes named boxes on a 64 by 64
 * texture, the constructor looks up the head and four legs by those names, and method_2819
 * rewrites their rotations from the render state each frame. MountModelRegistry pairs
 * createBodyLayer with this constructor under the "canine" key, so the part names used in both
 * places must stay the same.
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
 * Canine mount model - a long, low wolf-like body with snout, ears and tail.
 *
 * <p>The four legs swing in diagonal pairs from the limb swing and swing
 * amount (walk cycle); the head follows the entity's pitch.
 */
@Environment(EnvType.CLIENT)
public class CanineMountModel extends class_583<MountRenderState> {
    private final class_630 head;
    private final class_630[] legs;

    public CanineMountModel(class_630 root) {
        super(root);
        this.head = root.method_32086("head");
        // method_2819 relies on this array order of fl, fr, bl, br: indices 0 and 3 share one
        // phase, and 1 and 2 take the opposite one.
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

        root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 32).method_32098(-6f, -5.5f, -10f, 12f, 11f, 20f, class_5605.field_27715),
                class_5603.method_32090(0f, 8f, 0f));

        // The snout and ears are added to this head part rather than to root, so they turn with
        // the head when its rotation is set.
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4f, -4f, -7f, 8f, 8f, 7f, class_5605.field_27715),
                class_5603.method_32090(0f, 6f, -10f));
        head.method_32117("snout", class_5606.method_32108()
                .method_32101(0, 16).method_32098(-2f, -2f, -5f, 4f, 4f, 5f, class_5605.field_27715),
                class_5603.method_32090(0f, 1f, -7f));
        head.method_32117("ear_l", class_5606.method_32108()
                .method_32101(20, 16).method_32098(-3.5f, -3f, 0f, 3f, 4f, 1f, class_5605.field_27715),
                class_5603.method_32090(0f, -4f, -3f));
        head.method_32117("ear_r", class_5606.method_32108()
                .method_32101(29, 16).method_32098(0.5f, -3f, 0f, 3f, 4f, 1f, class_5605.field_27715),
                class_5603.method_32090(0f, -4f, -3f));

        // The tail is posed once here with a fixed -0.9 radian rotation (about -52 degrees) and is
        // never animated.
        root.method_32117("tail", class_5606.method_32108()
                .method_32101(32, 0).method_32098(-2f, -2f, 0f, 4f, 4f, 10f, class_5605.field_27715),
                class_5603.method_32091(0f, 4f, 10f, -0.9f, 0f, 0f));

        // One leg builder is reused for all four legs; only the pivot differs, mirrored at x ±4
        // and z ±7.
        class_5606 leg = class_5606.method_32108()
                .method_32101(40, 16).method_32098(-2f, 0f, -2f, 4f, 12f, 4f, class_5605.field_27715);
        root.method_32117("leg_fl", leg, class_5603.method_32090(-4f, 12f, -7f));
        root.method_32117("leg_fr", leg, class_5603.method_32090(4f, 12f, -7f));
        root.method_32117("leg_bl", leg, class_5603.method_32090(-4f, 12f, 7f));
        root.method_32117("leg_br", leg, class_5603.method_32090(4f, 12f, 7f));

        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_2819(MountRenderState state) {
        super.method_2819(state);
        // 0.017453292 is pi/180, which turns the state's degrees into radians, so 30 becomes about
        // 0.524.
        this.head.field_3654 = state.field_53448 * 0.017453292f;
        float swing = state.field_53450;
        float amount = state.field_53451;
        // Each leg swings as cos(swing*0.6662)*1.4*amount. With swing 0 and amount 1, front-left
        // and back-right get 1.4 while the other two, offset by pi, get -1.4; an amount of 0
        // leaves every leg at rest.
        this.legs[0].field_3654 = (float) Math.cos(swing * 0.6662f) * 1.4f * amount;
        this.legs[1].field_3654 = (float) Math.cos(swing * 0.6662f + Math.PI) * 1.4f * amount;
        this.legs[2].field_3654 = (float) Math.cos(swing * 0.6662f + Math.PI) * 1.4f * amount;
        this.legs[3].field_3654 = (float) Math.cos(swing * 0.6662f) * 1.4f * amount;
    }
}
