package com.brateto.m8.quest.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Asks the player to confirm collecting {@code entityId}: its {@code title}, and whether it is a trinket ({@code isTrinket}). */
public record CollectConfirmPayload(int entityId, String title, boolean isTrinket) implements class_8710 {
    /**
     * Channel id "brateto:collect_confirm". Both sides must register this same id, or the payload
     * is not routed.
     */
    public static final class_8710.class_9154<CollectConfirmPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "collect_confirm"));

    /**
     * Wire order is entityId, then title, then isTrinket. Reordering these pairs breaks decoding
     * against a peer built with the old order.
     */
    public static final class_9139<class_2540, CollectConfirmPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, CollectConfirmPayload::entityId,
                    class_9135.field_48554, CollectConfirmPayload::title,
                    class_9135.field_48547, CollectConfirmPayload::isTrinket,
                    CollectConfirmPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
