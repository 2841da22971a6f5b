/*
 * Describes where and how a collectible is placed: a trinket with a target NPC and a visual item
 * id, or a readable of a given kind.
 */
package com.brateto.m8.quest.model;

import java.util.UUID;

import net.minecraft.class_4208;

public sealed interface CollectibleAnchorData {
    record Trinket(String title, String content, class_4208 position, UUID targetNpcId, String visualItemId) implements CollectibleAnchorData {}
    record Readable(ReadableKind kind, String title, String content, class_4208 position) implements CollectibleAnchorData {}
}
