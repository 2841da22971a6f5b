// Stand-in for Minecraft's humanoid model (class_572): head, hat, body, two arms and two legs.
package net.minecraft;

public class class_572<S extends class_10034> extends class_583<S> {

    /**
     * Only the head and body parts are kept as fields in this stub, while Minecraft's humanoid
     * model also holds the hat, both arms and both legs.
     */
    public final class_630 head;
    public final class_630 body;

    public class_572(class_630 root) {
        super(root);
        this.head = root.method_32086("head");
        this.body = root.method_32086("body");
    }

    @Override
    public void method_2819(S state) {
        super.method_2819(state);
        // Only the head's pitch is posed here. Minecraft's humanoid model also turns the head by
        // yaw and swings the arms and legs with the walk animation.
        head.field_3654 = (float) Math.toRadians(state.field_53448);
    }

    /** The humanoid mesh, every box grown by the deformation, shifted down by yOffset. */
    public static class_5609 method_32011(class_5605 deformation, float yOffset) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4f, -8f, -4f, 8f, 8f, 8f, deformation),
                class_5603.method_32090(0f, yOffset, 0f));
        head.method_32117("hat", class_5606.method_32108()
                .method_32101(32, 0).method_32098(-4f, -8f, -4f, 8f, 8f, 8f,
                        new class_5605(deformation.grow() + 0.5f)),
                class_5603.method_32090(0f, 0f, 0f));
        root.method_32117("body", class_5606.method_32108()
                .method_32101(16, 16).method_32098(-4f, 0f, -2f, 8f, 12f, 4f, deformation),
                class_5603.method_32090(0f, yOffset, 0f));
        root.method_32117("right_arm", class_5606.method_32108()
                .method_32101(40, 16).method_32098(-3f, -2f, -2f, 4f, 12f, 4f, deformation),
                class_5603.method_32090(-5f, 2f + yOffset, 0f));
        root.method_32117("left_arm", class_5606.method_32108()
                .method_32101(40, 16).method_32098(-1f, -2f, -2f, 4f, 12f, 4f, deformation),
                class_5603.method_32090(5f, 2f + yOffset, 0f));
        root.method_32117("right_leg", class_5606.method_32108()
                .method_32101(0, 16).method_32098(-2f, 0f, -2f, 4f, 12f, 4f, deformation),
                class_5603.method_32090(-1.9f, 12f + yOffset, 0f));
        root.method_32117("left_leg", class_5606.method_32108()
                .method_32101(0, 16).method_32098(-2f, 0f, -2f, 4f, 12f, 4f, deformation),
                class_5603.method_32090(1.9f, 12f + yOffset, 0f));
        return mesh;
    }
}
