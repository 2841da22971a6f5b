/*
 * Conditions on a quest: another quest completed or not completed, minimum reputation with an NPC
 * or a settlement, or a minimum level.
 */
package com.brateto.m8.quest.model;

import java.util.UUID;

public sealed interface QuestPrerequisite {
    record CompletedQuest(UUID questId) implements QuestPrerequisite {}
    record NotCompletedQuest(UUID questId) implements QuestPrerequisite {}
    record MinNpcRep(UUID npcId, int amount) implements QuestPrerequisite {}
    record MinSettlementRep(UUID settlementId, int amount) implements QuestPrerequisite {}
    record MinLevel(int level) implements QuestPrerequisite {}
}
