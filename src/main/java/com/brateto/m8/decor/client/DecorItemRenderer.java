package com.brateto.m8.decor.client;

import com.brateto.m8.decor.DecorBlockItem;
import com.brateto.m8.decor.DecorGeometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;
import software.bernie.geckolib.renderer.base.RenderPassInfo;

/**
 * Item-from-block renderer for decor pieces. Two adjustments beyond the default
 * GeoItemRenderer behavior:
 *
 * <ul>
 *   <li>{@link #preRenderPass} translates the pose by {@code 0.5, 0.5, 0.5}.</li>
 *   <li>{@link #adjustRenderPose} then translates to center the model's AABB
 *       at the origin, so the piece rotates around its visual middle.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public class DecorItemRenderer extends GeoItemRenderer<DecorBlockItem> {

    /**
     * Computed once from the item's bounds in the constructor and reused on every render.
     */
    private final double cx;
    private final double cy;
    private final double cz;

    public DecorItemRenderer(DecorBlockItem item) {
        // Fallback key is the item's own key.
        super(new DecorGeoModel<>(i -> i.entry().key(), item.entry().key()));
        DecorGeometry.Box b = item.entry().bounds();
        // The largest extent sets the scale. A 2×1×1 box gives size 2 and scale 0.5. A size of 0
        // gives 1/0 = Infinity, which min clamps to 1.0.
        double size = Math.max(b.sizeX(), Math.max(b.sizeY(), b.sizeZ()));
        // Only scale down (so a piece wider than a block fits a 1-block cell);
        // smaller pieces keep their size.
        this.withScale((float) Math.min(1.0, 1.0 / size));
        // Center on the AABB center; X/Z are taken relative to the middle of the
        // block cell, Y uses the midpoint height.
        this.cx = (b.minX() + b.maxX()) / 2.0 - 0.5;
        this.cy = (b.minY() + b.maxY()) / 2.0;
        this.cz = (b.minZ() + b.maxZ()) / 2.0 - 0.5;
    }

    @Override
    public void preRenderPass(RenderPassInfo<GeoRenderState> renderPassInfo,
                              class_11659 renderTasks) {
        super.preRenderPass(renderPassInfo, renderTasks);
        // Applied after the superclass pass, so this offset stacks on whatever pose it set up.
        renderPassInfo.poseStack().method_22904(0.5, 0.5, 0.5);
    }

    public void adjustRenderPose(RenderPassInfo<GeoRenderState> renderPassInfo) {
        // Negated so the AABB center lands on the current origin. For example, cx = 0.5 shifts the
        // pose by -0.5 on X.
        renderPassInfo.poseStack().method_22904(-cx, -cy, -cz);
    }
}
