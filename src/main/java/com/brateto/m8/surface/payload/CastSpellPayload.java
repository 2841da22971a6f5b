package com.brateto.m8.surface.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S: the incantation the player cast. Only the phrase travels; the server decides whether it
 * names a spell, so it holds whatever text the client typed.
 */
public record CastSpellPayload(String phrase) implements class_8710 {

    public static final class_8710.class_9154<CastSpellPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "cast_spell"));

    public static final class_9139<class_2540, CastSpellPayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, CastSpellPayload::phrase,
                    CastSpellPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
