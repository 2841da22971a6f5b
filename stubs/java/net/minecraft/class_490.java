// Stand-in for Minecraft's inventory screen (class_490): the player's inventory container screen, whose background
// is the vanilla inventory texture drawn in method_2389.
package net.minecraft;

public class class_490 extends class_465 {
    private static final class_2960 INVENTORY_LOCATION =
            class_2960.method_60655("minecraft", "textures/gui/container/inventory.png");

    public class_490() {
        super(class_2561.method_43470("Inventory"));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
        // One draw call for the whole background, from a 256×256 texture.
        graphics.method_25290(class_10799.field_56883, INVENTORY_LOCATION, field_2776, field_2800,
                0.0f, 0.0f, field_2792, field_2779, 256, 256);
    }
}
