package com.brateto.m8.land;

import com.brateto.m8.land.model.LandSectionType;

import java.util.Set;
import java.util.UUID;

/** Adventure-mode breaking rules: where adventurers may break blocks
 *  (mine ores, dungeon pots); every other section type falls back to the
 *  owner-only check. */
public final class AdventureBlockBreakPolicy {
    private AdventureBlockBreakPolicy() {}

    public static boolean mayBreak(LandSectionType sectionType,
                                    Set<UUID> sectionOwners,
                                    UUID playerId,
                                    boolean isMineOre,
                                    boolean isDungeonPot) {
        // A section with no type denies everyone, owners included, with no fallback to the owner
        // check.
        if (sectionType == null) return false;
        // Mine and dungeon sections never consult owners, so an owner there is as limited as
        // anyone else.
        return switch (sectionType) {
            // No owner check here: anyone may break these.
            case MINE -> isMineOre;
            case DUNGEON -> isDungeonPot;
            // Every other section type uses the owner check.
            default -> LandInteractionPolicy.ownerMayInteract(sectionOwners, playerId);
        };
    }
}
