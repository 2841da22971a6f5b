package com.brateto.m8.surface.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: the server's verdict on a cast: whether it worked ({@code ok}), the line to show, and the
 * cooldown in ticks (zero or less means none).
 */
public record CastResultPayload(boolean ok, String message, int cooldownTicks) implements class_8710 {

    public static final class_8710.class_9154<CastResultPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "cast_result"));

    /**
     * Wire order is ok, message, cooldownTicks. The cooldown is a var-int, so a negative value
     * still round-trips (it just costs five bytes).
     */
    public static final class_9139<class_2540, CastResultPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48547, CastResultPayload::ok,
                    class_9135.field_48554, CastResultPayload::message,
                    class_9135.field_48550, CastResultPayload::cooldownTicks,
                    CastResultPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
