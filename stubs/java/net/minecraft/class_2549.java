// Stand-in for Minecraft's wall skull block (class_2549): the wall-mounted head block, holding a skull block entity.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2549 extends class_2237 {
    private final class_2484.class_2485 type;

    public class_2549(final class_2484.class_2485 type, final class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
    }

    public class_2484.class_2485 skullType() {
        return type;
    }

    @Override
    protected MapCodec<? extends class_2549> method_53969() {
        return MapCodec.unit(this);
    }

    @Override
    public class_2586 method_10123(final class_2338 pos, final class_2680 state) {
        return new class_2586(class_2591.field_11913, pos, state);
    }
}
