/*
 * Ties a quest and a named slot to a collectible's placement data.
 */
package com.brateto.m8.quest.model;

import java.util.UUID;

public record CollectibleAnchor(UUID questId, String slot, CollectibleAnchorData data) {}
