// Stand-in for Minecraft's entity dimensions (class_4048): width and height of an entity's box.
package net.minecraft;

public final class class_4048 {
    public final float field_18067;
    public final float field_18068;

    public class_4048(float width, float height) {
        this.field_18067 = width;
        this.field_18068 = height;
    }

    @Override
    public String toString() {
        return "Dimensions[" + field_18067 + " x " + field_18068 + "]";
    }
}
