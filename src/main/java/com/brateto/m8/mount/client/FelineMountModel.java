/*
 * Builds and animates the feline mount body on a 64 by 64 texture, registered under "feline" in
 * MountModelRegistry. createBodyLayer adds named parts, the constructor fetches the head and legs
 * by name, and method_2819 resets their rotations from the render state each frame. The animation
 * code is a separate copy of the canine model's, so a change to one walk cycle does not carry over
 * to the other.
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
 * Feline mount model - slim body with tilted ears and a raised tail.
 *
 * <p>Same leg animation as {@link CanineMountModel}, with a narrower,
 * longer body.
 */
@Environment(EnvType.CLIENT)
public class FelineMountModel extends class_583<MountRenderState> {
    private final class_630 head;
    private final class_630[] legs;

    public FelineMountModel(class_630 root) {
        super(root);
        this.head = root.method_32086("head");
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

        // The body box runs from z -12 to 12 around a pivot at y 9, so the head pivot at z -12
        // sits on its front face.
        root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 32).method_32098(-4f, -4f, -12f, 8f, 8f, 24f, class_5605.field_27715),
                class_5603.method_32090(0f, 9f, 0f));

        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4f, -3.5f, -7f, 8f, 7f, 7f, class_5605.field_27715),
                class_5603.method_32090(0f, 6f, -12f));
        head.method_32117("snout", class_5606.method_32108()
                .method_32101(0, 15).method_32098(-1.5f, -0.5f, -1f, 3f, 2f, 1f, class_5605.field_27715),
                class_5603.method_32090(0f, 1.5f, -7f));
        // Both ears use the same box, placed at x ±2.5 with opposite 0.5 radian z rotations, so
        // the pair mirrors each other without separate geometry.
        head.method_32117("ear_l", class_5606.method_32108()
                .method_32101(16, 15).method_32098(-1.5f, -3f, -0.5f, 3f, 3f, 1f, class_5605.field_27715),
                class_5603.method_32091(-2.5f, -2.5f, -2f, 0f, 0f, -0.5f));
        head.method_32117("ear_r", class_5606.method_32108()
                .method_32101(26, 15).method_32098(-1.5f, -3f, -0.5f, 3f, 3f, 1f, class_5605.field_27715),
                class_5603.method_32091(2.5f, -2.5f, -2f, 0f, 0f, 0.5f));

        // The tail is fixed at a 0.4 radian tilt and gets no animation.
        root.method_32117("tail", class_5606.method_32108()
                .method_32101(34, 0).method_32098(-1.5f, -1.5f, 0f, 3f, 3f, 12f, class_5605.field_27715),
                class_5603.method_32091(0f, 7f, 12f, 0.4f, 0f, 0f));

        class_5606 leg = class_5606.method_32108()
                .method_32101(44, 15).method_32098(-2f, 0f, -2f, 4f, 12f, 4f, class_5605.field_27715);
        // The legs sit at x ±3 and z ±9, closer together and further apart than the canine's ±4
        // and ±7, matching the narrower, longer body.
        root.method_32117("leg_fl", leg, class_5603.method_32090(-3f, 12f, -9f));
        root.method_32117("leg_fr", leg, class_5603.method_32090(3f, 12f, -9f));
        root.method_32117("leg_bl", leg, class_5603.method_32090(-3f, 12f, 9f));
        root.method_32117("leg_br", leg, class_5603.method_32090(3f, 12f, 9f));

        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_2819(MountRenderState state) {
        super.method_2819(state);
        // Converts degrees to radians with pi/180, so a value of 90 gives about 1.571.
        this.head.field_3654 = state.field_53448 * 0.017453292f;
        float swing = state.field_53450;
        float amount = state.field_53451;
        this.legs[0].field_3654 = (float) Math.cos(swing * 0.6662f) * 1.4f * amount;
        // Adding pi inverts the cosine, so fr and bl always sit opposite fl and br. At a swing of
        // about 2.358, a quarter period, every leg passes through zero.
        this.legs[1].field_3654 = (float) Math.cos(swing * 0.6662f + Math.PI) * 1.4f * amount;
        this.legs[2].field_3654 = (float) Math.cos(swing * 0.6662f + Math.PI) * 1.4f * amount;
        this.legs[3].field_3654 = (float) Math.cos(swing * 0.6662f) * 1.4f * amount;
    }
}
