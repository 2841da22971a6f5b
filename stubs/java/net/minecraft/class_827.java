// Stand-in for Minecraft's block entity renderer (class_827): create a render state, extract the
// block entity into it, submit it.
package net.minecraft;

public interface class_827<T extends class_2586, S extends class_11954> {

    S createRenderState();

    void extractRenderState(T blockEntity, S state, float partialTick);

    void submit(S state, class_4587 pose, class_11659 collector, class_12075 camera);

    /** Whether the renderer draws beyond the block's own box. */
    default boolean method_3563() {
        return false;
    }
}
