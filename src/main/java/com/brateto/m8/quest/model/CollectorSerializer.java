package com.brateto.m8.quest.model;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;

/**
 * A collectible's collectors as one string, so they fit a single saved field:
 * comma-separated UUIDs.
 */
public final class CollectorSerializer {
    private CollectorSerializer() {}

    /** The empty set gives the empty string. */
    public static String serialize(Set<UUID> collectors) {
        StringJoiner out = new StringJoiner(",");
        if (collectors != null) {
            for (UUID id : collectors) {
                if (id != null) out.add(id.toString());
            }
        }
        return out.toString();
    }

    /**
     * A blank string gives no collectors. A malformed entry is skipped rather than failing the
     * load, so one bad id in a saved entity costs only that collector.
     */
    public static Set<UUID> deserialize(String text) {
        Set<UUID> out = new LinkedHashSet<>();
        if (text == null || text.isBlank()) return out;
        for (String part : text.split(",")) {
            String s = part.trim();
            if (s.isEmpty()) continue;
            try {
                out.add(UUID.fromString(s));
            } catch (IllegalArgumentException ignored) {
                // skipped: see above
            }
        }
        return out;
    }
}
