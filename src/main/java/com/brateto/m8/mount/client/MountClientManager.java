/*
 * Holds the latest mount list and active id from the server as two volatile fields. handle
 * replaces both fields and clear resets them; neither changes the lists in place.
 */
package com.brateto.m8.mount.client;

import com.brateto.m8.mount.payload.MountListPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Client-side cache of the player's owned mounts and active mount, fed by {@link MountListPayload}. */
@Environment(EnvType.CLIENT)
public final class MountClientManager {

    /**
     * Readers get the current list reference, which is never modified after assignment.
     */
    private static volatile List<MountListPayload.Entry> mounts = List.of();
    private static volatile String activeId = "";

    private MountClientManager() {
    }

    public static void handle(MountListPayload payload) {
        // copyOf takes an immutable snapshot, so later changes to the payload's list cannot reach
        // the cache.
        mounts = List.copyOf(payload.mounts());
        activeId = payload.activeId();
    }

    public static List<MountListPayload.Entry> mounts() {
        return mounts;
    }

    public static String activeId() {
        return activeId;
    }

    public static boolean isActive(String defId) {
        return defId != null && defId.equals(activeId);
    }

    public static void clear() {
        mounts = List.of();
        activeId = "";
    }
}
