/*
 * Holds the client's spell state in static fields: the known phrases, the time the cast cooldown
 * ends, and the last cast verdict. SpellCastScreen reads this state through the getters. The two
 * handle methods take server payloads, update the fields on the client thread, and then update the
 * open SpellCastScreen or show a message above the hotbar. clear resets everything to its empty
 * state.
 */
package com.brateto.m8.surface.client;

import com.brateto.m8.surface.payload.CastResultPayload;
import com.brateto.m8.surface.payload.KnownSpellsPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/** Client: the phrases you know + your cast cooldown window (for the GUI). */
@Environment(EnvType.CLIENT)
public final class SpellClientManager {
    private SpellClientManager() {}

    private static List<KnownSpellsPayload.Entry> known = List.of();
    /**
     * Absolute wall-clock end of the cooldown in ms. A value of 0 or any past time means no
     * cooldown.
     */
    private static long cooldownUntilMs;
    /** The last cast's message, shown inside the open screen. */
    private static String lastMessage = "";
    private static boolean lastOk;

    public static List<KnownSpellsPayload.Entry> known() { return known; }

    public static String lastMessage() { return lastMessage; }

    public static boolean lastOk() { return lastOk; }

    public static long cooldownLeftMs() {
        // Clamped so callers see 0 once the end time has passed, never a negative value.
        return Math.max(0, cooldownUntilMs - System.currentTimeMillis());
    }

    /** S2C: the known set arrived — refresh the GUI if it's open. */
    public static void handleKnown(KnownSpellsPayload payload) {
        // The update runs through the client's executor, so the fields and the open screen are
        // changed on the client thread.
        class_310.method_1551().execute(() -> {
            // Stores an immutable copy, so later changes to the payload's list cannot alter what
            // the screen shows.
            known = List.copyOf(payload.spells());
            if (class_310.method_1551().field_1755 instanceof SpellCastScreen screen) {
                screen.refreshList();
            }
        });
    }

    /** S2C: the cast verdict — unlock the GUI, show the message, close it on success. */
    public static void handleResult(CastResultPayload payload) {
        class_310 mc = class_310.method_1551();
        mc.execute(() -> {
            lastOk = payload.ok();
            lastMessage = payload.message();
            // Server ticks are converted at 50 ms each: 60 ticks gives now + 3,000 ms. A zero or
            // negative tick count clears any cooldown. The 50L keeps the product in long
            // arithmetic.
            cooldownUntilMs = payload.cooldownTicks() > 0
                    ? System.currentTimeMillis() + payload.cooldownTicks() * 50L
                    : 0;
            // If the spellbook is open, success closes it and shows the message above the hotbar,
            // while failure keeps it open and hands the verdict to onResult. If the spellbook is
            // closed, the message is only shown above the hotbar, coloured by outcome.
            if (mc.field_1755 instanceof SpellCastScreen screen) {
                if (payload.ok()) {
                    mc.method_1507(null);
                    if (mc.field_1724 != null) {
                        mc.field_1724.method_7353(
                                class_2561.method_43470(payload.message()).method_27692(class_124.field_1076), true);
                    }
                } else {
                    screen.onResult();
                }
            } else if (mc.field_1724 != null) {
                mc.field_1724.method_7353(
                        class_2561.method_43470(payload.message())
                                .method_27692(payload.ok() ? class_124.field_1076 : class_124.field_1080),
                        true);
            }
        });
    }

    /** Reset all client spell state. */
    public static void clear() {
        known = List.of();
        cooldownUntilMs = 0;
        lastMessage = "";
        lastOk = false;
    }
}
