package com.brateto.m8.dialogue.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Signal telling the client to close the dialogue screen.
 *
 * <p>Carries no data — it is a pure close command.
 */
public record CloseDialoguePayload() implements class_8710 {

    /**
     * This id is the payload's identity on the wire. Renaming it breaks matching between the two
     * sides.
     */
    public static final class_8710.class_9154<CloseDialoguePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "close_dialogue"));

    /**
     * The record has no components, so every instance is equal and this one instance serves every
     * decode.
     */
    public static final class_9139<class_2540, CloseDialoguePayload> CODEC =
            class_9139.method_56431(new CloseDialoguePayload());

    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
