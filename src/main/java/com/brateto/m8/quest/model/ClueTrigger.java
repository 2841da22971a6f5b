/*
 * Lists what can unlock a clue: talking to an NPC at a node, reading a collectible, or discovering
 * land.
 */
package com.brateto.m8.quest.model;

import java.util.UUID;

public sealed interface ClueTrigger {
    record TalkNpc(UUID npcId, String nodeId) implements ClueTrigger {}
    record ReadCollectible() implements ClueTrigger {}
    record DiscoverLand(UUID landSectionId) implements ClueTrigger {}
}
