package com.brateto.m8.client.quest;

import com.brateto.m8.quest.detail.payload.QuestDetailPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Handles inbound {@link QuestDetailPayload} messages by opening the
 * {@link QuestDetailScreen} on the Minecraft client thread.
 */
@Environment(EnvType.CLIENT)
public final class QuestDetailClientManager {

    private QuestDetailClientManager() {}

    /**
     * Each detail payload opens a fresh screen that starts on the first page; the switch happens
     * inside execute.
     */
    public static void handleDetail(QuestDetailPayload payload) {
        class_310 mc = class_310.method_1551();
        mc.execute(() -> mc.method_1507(new QuestDetailScreen(payload)));
    }
}
