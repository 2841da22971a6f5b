package com.brateto.m8.mount;

/**
 * Helpers for {@code mount:<defId>} offer ids, recognised by a shared string prefix.
 */
public final class MountOffers {

    public static final String PREFIX = "mount:";

    private MountOffers() {
    }

    public static boolean isMountOffer(String itemId) {
        return itemId != null && itemId.startsWith(PREFIX);
    }

    /** Strip the prefix, where present; a non-prefixed id is returned verbatim (never throws). */
    public static String defId(String itemId) {
        return isMountOffer(itemId) ? itemId.substring(PREFIX.length()) : itemId;
    }

    /**
     * For any non-null defId d, defId(offerId(d)) returns d.
     */
    public static String offerId(String defId) {
        return PREFIX + defId;
    }
}
