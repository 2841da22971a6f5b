/*
 * Collectible types whose ids are their lowercase names; fromId falls back to PARCHMENT.
 */
package com.brateto.m8.quest.model;

public enum QuestCollectibleType {
    PARCHMENT, BOOK, TRINKET;

    public String id() {
        return name().toLowerCase();
    }

    /**
     * An unknown id such as "scroll", or null (equals(null) is false), returns PARCHMENT instead
     * of failing.
     */
    public static QuestCollectibleType fromId(String id) {
        for (QuestCollectibleType t : values()) {
            if (t.id().equals(id)) return t;
        }
        return PARCHMENT;
    }
}
