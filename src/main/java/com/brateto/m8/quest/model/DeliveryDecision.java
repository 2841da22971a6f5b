/*
 * Gives the result of a delivery check. Accept carries the quest record, and each other variant
 * names a single refusal reason along with the ids or progress summary needed to report it.
 */
package com.brateto.m8.quest.model;

import java.util.UUID;

public sealed interface DeliveryDecision {
    record Accept(QuestRecord quest) implements DeliveryDecision {}
    record QuestNotActive(UUID questId) implements DeliveryDecision {}
    record NotAtGiver(UUID expectedNpcId, UUID actualNpcId) implements DeliveryDecision {}
    record AlreadyCompleted(UUID questId) implements DeliveryDecision {}
    record NotInAdventureMode() implements DeliveryDecision {}
    record ObjectiveIncomplete(String progressSummary) implements DeliveryDecision {}
}
