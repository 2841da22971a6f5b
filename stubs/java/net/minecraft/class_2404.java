// Stand-in for Minecraft's liquid block (class_2404): the block a fluid shows as, with a level property.
package net.minecraft;

public class class_2404 extends class_2248 {
    /** The block's liquid level: 0 for a source, higher as the fluid thins out. */
    public static final class_2758 field_11278 = class_2758.method_11867("level", 0, 15);

    private final class_3609 fluid;

    public class_2404(class_3609 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.fluid = fluid;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11278);
    }

    /** The fluid this block holds. */
    public class_3609 fluid() {
        return fluid;
    }
}
