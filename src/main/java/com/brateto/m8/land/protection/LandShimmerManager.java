package com.brateto.m8.land.protection;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Client: which land sections shimmer, by id or all of them. Set by each land sync. */
@Environment(EnvType.CLIENT)
public final class LandShimmerManager {
    private LandShimmerManager() {}

    /**
     * When set, every section shimmers and the id set is ignored, so sections that arrive later
     * shimmer too without being listed.
     */
    private static boolean all;
    private static final Set<UUID> enabled = new HashSet<>();

    public static void enableAll() {
        all = true;
    }

    public static void enable(UUID id) {
        enabled.add(id);
    }

    /** Switches everything off, the "all" flag included. */
    public static void disableAll() {
        all = false;
        enabled.clear();
    }

    /**
     * An id that names no section in the cache may still be enabled here; it simply has nothing
     * to draw.
     */
    public static boolean isShimmering(UUID id) {
        return all || enabled.contains(id);
    }
}
