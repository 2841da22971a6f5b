package com.brateto.m8.land.protection;

import com.brateto.m8.land.model.LandManager;
import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.model.LandSection;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4588;

/**
 * Client: draws the outline of each shimmering land section in its type's colour, every frame
 * after the entities so the lines sit over the world.
 */
@Environment(EnvType.CLIENT)
public final class LandShimmerRenderer {
    private LandShimmerRenderer() {}

    /** Sections without a type still get an outline, in a plain white. */
    private static final int UNTYPED_ARGB = 0x4DFFFFFF;

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            LandManager mgr = LandManagerAccess.getActive();
            class_310 mc = class_310.method_1551();
            if (mgr == null || mc.field_1724 == null) return;
            // Sections name their dimension the way the land mixins do; only this one's are drawn.
            String world = mc.field_1724.method_73183().method_27983().method_29177().toString();

            // The pose entry's type is left to var: only the vertex calls below take it.
            var entry = context.matrices().method_23760();
            class_243 cam = context.camera().method_19326();
            double cx = cam.method_10216(), cy = cam.method_10214(), cz = cam.method_10215();
            class_4588 buf = null;
            for (LandSection s : mgr.all()) {
                if (s.id == null || !LandShimmerManager.isShimmering(s.id)) continue;
                if (s.world != null && !s.world.equals(world)) continue;
                List<LandShimmerEdgeCache.Edge> edges = LandShimmerEdgeCache.edges(s.id);
                if (edges.isEmpty()) continue;
                // The buffer is only asked for once there is a line to draw.
                if (buf == null) buf = context.consumers().method_23500(class_1921.method_23594());
                int argb = s.type != null ? argb(s.type.shimmerColor()) : UNTYPED_ARGB;
                for (LandShimmerEdgeCache.Edge e : edges) {
                    // The line's own direction serves as its normal: the lines layer widens each
                    // line across it.
                    float dx = (float) (e.x2() - e.x1());
                    float dy = (float) (e.y2() - e.y1());
                    float dz = (float) (e.z2() - e.z1());
                    float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (len == 0) continue;
                    float nx = dx / len, ny = dy / len, nz = dz / len;
                    // Positions are relative to the camera: the pose here is the camera's view
                    // without its translation.
                    buf.method_56824(entry, (float) (e.x1() - cx), (float) (e.y1() - cy), (float) (e.z1() - cz))
                            .method_39415(argb)
                            .method_60831(entry, nx, ny, nz);
                    buf.method_56824(entry, (float) (e.x2() - cx), (float) (e.y2() - cy), (float) (e.z2() - cz))
                            .method_39415(argb)
                            .method_60831(entry, nx, ny, nz);
                }
            }
        });
    }

    /** shimmerColor() is RGBA in 0..1; the vertex colour is one ARGB int. */
    private static int argb(float[] rgba) {
        int r = channel(rgba[0]);
        int g = channel(rgba[1]);
        int b = channel(rgba[2]);
        int a = channel(rgba[3]);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }
}
