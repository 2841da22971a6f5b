// Stand-in for Minecraft's container screen (class_465): a screen with a centred image of field_2792 × field_2779
// pixels at field_2776, field_2800; draws its background through method_2389, then its widgets.
package net.minecraft;

public abstract class class_465 extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    protected class_465(class_2561 title) {
        super(title);
    }

    /** Centres the image in the screen. */
    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_2389(graphics, delta, mouseX, mouseY);
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    /** Draws the container's background image. */
    protected abstract void method_2389(class_332 graphics, float delta, int mouseX, int mouseY);
}
