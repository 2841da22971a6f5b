/*
 * Keeps the client's latest list of active quest details, replaced wholesale by each
 * ActiveQuestsPayload and emptied by clear(); an immutable copy is published through a volatile
 * field, so readers always see a complete list.
 */
package com.brateto.m8.client.quest;

import com.brateto.m8.quest.detail.payload.ActiveQuestsPayload;
import com.brateto.m8.quest.detail.payload.QuestDetailPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ActiveQuestsClientManager {
    private static volatile List<QuestDetailPayload> active = List.of();

    private ActiveQuestsClientManager() {}

    public static void handle(ActiveQuestsPayload payload) {
        active = List.copyOf(payload.quests());
    }

    public static List<QuestDetailPayload> active() {
        return active;
    }

    public static void clear() {
        active = List.of();
    }
}
