/*
 * Sends the player's reply to a collect prompt from client to server as a single int, the entity
 * id taken from the matching CollectConfirmPayload. The TYPE id routes the payload, and the CODEC
 * writes and reads that one field.
 */
package com.brateto.m8.quest.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: the player's answer to a {@link CollectConfirmPayload}. */
public record CollectConfirmResponsePayload(int entityId) implements class_8710 {
    /**
     * Channel id brateto:collect_confirm_response. It must match on both sides, or the reply is
     * not delivered.
     */
    public static final class_8710.class_9154<CollectConfirmResponsePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "collect_confirm_response"));

    public static final class_9139<class_2540, CollectConfirmResponsePayload> CODEC =
            class_9139.method_56434(class_9135.field_48550, CollectConfirmResponsePayload::entityId,
                    CollectConfirmResponsePayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
