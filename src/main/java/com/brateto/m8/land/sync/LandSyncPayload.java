/*
 * Carries a JSON string of land sections, a shimmerAll flag and a shimmerIds string as one
 * payload. CODEC writes and reads the three fields in declaration order. method_56479 returns
 * TYPE, the "brateto"/"land_sync" key that every instance shares.
 */
package com.brateto.m8.land.sync;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record LandSyncPayload(String sectionsJson, boolean shimmerAll, String shimmerIds)
        implements class_8710 {
    public static final class_8710.class_9154<LandSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "land_sync"));

    /**
     * Only sectionsJson uses this codec, built with the bound 1 << 20 (1,048,576); shimmerIds goes
     * through class_9135.field_48554 instead.
     */
    private static final class_9139<ByteBuf, String> LARGE_STRING = class_9135.method_56364(1 << 20);
    public static final class_9139<class_2540, LandSyncPayload> CODEC =
            class_9139.method_56436(
                    LARGE_STRING, LandSyncPayload::sectionsJson,
                    class_9135.field_48547, LandSyncPayload::shimmerAll,
                    class_9135.field_48554, LandSyncPayload::shimmerIds,
                    LandSyncPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
