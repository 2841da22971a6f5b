/*
 * Lists what a quest asks for: a land section, item counts, mob counts or a trinket by title.
 * ItemReq and MobReq pair string ids with counts.
 */
package com.brateto.m8.quest.model;

import java.util.List;
import java.util.UUID;

public sealed interface QuestObjective {
    record Discovery(UUID landSectionId) implements QuestObjective {}
    record Gather(List<ItemReq> items) implements QuestObjective {}
    record Hunt(List<MobReq> mobs) implements QuestObjective {}
    record Trinket(String trinketTitle) implements QuestObjective {}

    record ItemReq(String itemId, int count) {}
    record MobReq(String entityId, int count) {}
}
