/*
 * Stored collectible state per quest, where both variants expose questId and the set of collector
 * UUIDs. Trinkets add a target NPC, and readables add a clue id and kind.
 */
package com.brateto.m8.quest.model;

import java.util.Set;
import java.util.UUID;

public sealed interface CollectibleData {
    UUID questId();
    Set<UUID> collectors();

    record TrinketData(UUID questId, String title, String content, UUID targetNpcId, String visualItemId, Set<UUID> collectors) implements CollectibleData {}
    record ReadableData(UUID questId, String clueId, ReadableKind kind, String title, String content, Set<UUID> collectors) implements CollectibleData {}
}
