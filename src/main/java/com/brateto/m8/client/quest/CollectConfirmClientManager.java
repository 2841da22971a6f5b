/*
 * Shows a CollectConfirmScreen for each incoming CollectConfirmPayload, creating and opening it
 * inside mc.execute so the work runs on the client thread.
 */
package com.brateto.m8.client.quest;

import com.brateto.m8.quest.payload.CollectConfirmPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class CollectConfirmClientManager {
    private CollectConfirmClientManager() {}

    public static void handle(CollectConfirmPayload payload) {
        class_310 mc = class_310.method_1551();
        mc.execute(() -> mc.method_1507(
                new CollectConfirmScreen(payload.entityId(), payload.title(), payload.isTrinket())));
    }
}
