// Stand-in for Minecraft's standing-and-wall block item (class_1827): places the standing block, or its wall form when the standing one does not fit.
package net.minecraft;

public class class_1827 extends class_1747 {
    private final class_2248 wallBlock;

    /**
     * @param attachDirection the side the standing block rests on (the mini heads pass down); the
     *                        context has no clicked face to compare it with, so it is not kept
     */
    public class_1827(class_2248 standingBlock, class_2248 wallBlock, class_2350 attachDirection, class_1792.class_1793 settings) {
        super(standingBlock, settings);
        this.wallBlock = wallBlock;
    }

    /** The placement context carries no clicked face here, so the wall block is the fallback. */
    @Override
    protected class_2680 method_7707(class_1750 ctx) {
        class_2680 standing = super.method_7707(ctx);
        return standing != null ? standing : wallBlock.method_9605(ctx);
    }
}
