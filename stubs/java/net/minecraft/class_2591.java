// Stand-in for Minecraft's block entity type (class_2591): a factory for one kind of block entity and the blocks it may sit in.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    /** The skull block entity type. No skull blocks are built in this host, so its own list is empty. */
    public static final class_2591<class_2586> field_11913 =
            new class_2591<>((pos, state) -> new class_2586(class_2591.field_11913, pos, state), Set.of());

    private final BiFunction<class_2338, class_2680, ? extends T> factory;
    private final Set<class_2248> validBlocks;

    public class_2591(final BiFunction<class_2338, class_2680, ? extends T> factory, final Set<class_2248> validBlocks) {
        this.factory = factory;
        this.validBlocks = Set.copyOf(validBlocks);
    }

    /** Whether a block entity of this type may belong to {@code state}; the level refuses it otherwise. */
    public boolean method_20526(final class_2680 state) {
        return validBlocks.contains(state.method_26204());
    }

    /** A new block entity of this type. */
    public T create(final class_2338 pos, final class_2680 state) {
        return factory.apply(pos, state);
    }

    public Set<class_2248> validBlocks() {
        return validBlocks;
    }
}
