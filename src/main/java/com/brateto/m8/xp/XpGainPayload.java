/*
 * Record carrying a gained amount and a toNext amount, sent as one payload under the
 * brateto:xp_gain id.
 */
package com.brateto.m8.xp;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record XpGainPayload(long gained, long toNext) implements class_8710 {
    public static final class_9154<XpGainPayload> TYPE =
        new class_9154<>(class_2960.method_60655("brateto", "xp_gain"));
    /**
     * Both components use the same field codec, with gained encoded before toNext, and decoding
     * rebuilds the record through its constructor.
     */
    public static final class_9139<class_2540, XpGainPayload> CODEC =
        class_9139.method_56435(
            class_9135.field_48551, XpGainPayload::gained,
            class_9135.field_48551, XpGainPayload::toNext,
            XpGainPayload::new
        );

    @Override public class_9154<? extends class_8710> method_56479() { return TYPE; }
}
