/*
 * Lists the kinds of land section, each with a display label and a translucent RGBA tint; FISHING
 * is the only type flagged as overlay or secret, which LandManager uses to skip it in innermost
 * lookups and in the public sync.
 */
package com.brateto.m8.land.model;

public enum LandSectionType {
    LANDMARK,
    SETTLEMENT,
    DUNGEON,
    HOUSE,
    QUEST_AREA,
    MINE,
    TERRITORY,
    PORTAL,
    // Overlay section marking fishing water; also secret.
    FISHING;

    public String displayName() {
        return switch (this) {
            case LANDMARK -> "Landmark";
            case SETTLEMENT -> "Settlement";
            case DUNGEON -> "Dungeon";
            case HOUSE -> "House";
            case QUEST_AREA -> "Quest Area";
            case MINE -> "Mine";
            case TERRITORY -> "Territory";
            case PORTAL -> "Portal";
            case FISHING -> "Fishing water";
        };
    }

    /**
     * Builds a new array on each call, so a caller may change it freely; every tint uses alpha
     * 0.3.
     */
    public float[] shimmerColor() {
        // RGBA
        return switch (this) {
            case LANDMARK -> new float[]{1.0f, 0.75f, 0.1f, 0.3f};
            case SETTLEMENT -> new float[]{0.2f, 0.5f, 1.0f, 0.3f};
            case DUNGEON -> new float[]{1.0f, 0.15f, 0.15f, 0.3f};
            case HOUSE -> new float[]{0.7f, 0.2f, 1.0f, 0.3f};
            case QUEST_AREA -> new float[]{0.2f, 0.9f, 0.2f, 0.3f};
            case MINE -> new float[]{1.0f, 0.5f, 0.05f, 0.3f};
            case TERRITORY -> new float[]{1.0f, 0.4f, 0.8f, 0.3f};
            case PORTAL -> new float[]{0.1f, 0.9f, 0.9f, 0.3f};
            case FISHING -> new float[]{0.15f, 0.6f, 1.0f, 0.3f};
        };
    }

    /** Overlay types are skipped when resolving the innermost section at a
     *  position. */
    public boolean isOverlay() {
        return this == FISHING;
    }

    /** Secret types are left out of the public sync payload. */
    public boolean isSecret() {
        return this == FISHING;
    }

    public static LandSectionType fromString(String s) {
        // Matching ignores case and turns spaces into underscores, so "quest area" maps to
        // QUEST_AREA; an unknown name throws IllegalArgumentException and null throws
        // NullPointerException.
        return LandSectionType.valueOf(s.toUpperCase().replace(" ", "_"));
    }
}
