// Stand-in for Minecraft's block with a block entity (class_2237): a block whose states each carry a block entity.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import org.jspecify.annotations.Nullable;

public abstract class class_2237 extends class_2248 {

    protected class_2237(final class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends class_2237> method_53969();

    /** The block entity the level stores at {@code pos} when this block is placed there. */
    public abstract @Nullable class_2586 method_10123(class_2338 pos, class_2680 state);
}
