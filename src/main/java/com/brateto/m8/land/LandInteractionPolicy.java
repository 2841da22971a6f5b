package com.brateto.m8.land;

import java.util.Set;
import java.util.UUID;

/** Owner-only sections: interaction is allowed for an owner, denied for
 *  everyone else. */
public final class LandInteractionPolicy {
    private LandInteractionPolicy() {}

    /**
     * A null owner set and an empty one both deny every player.
     */
    public static boolean ownerMayInteract(Set<UUID> sectionOwners, UUID playerId) {
        return sectionOwners != null && sectionOwners.contains(playerId);
    }
}
