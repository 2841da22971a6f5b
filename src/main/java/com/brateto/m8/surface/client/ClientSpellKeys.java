/*
 * Binds a key (default C) that opens SpellCastScreen, checked once at the end of every client
 * tick. Each queued press is consumed in turn and ignored when there is no player, another screen
 * is already open, or there is no interaction manager. Outside adventure or creative mode, a press
 * shows a short notice above the hotbar instead of opening the book.
 */
package com.brateto.m8.surface.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/** Client: the spellbook keybind (C) → opens {@link SpellCastScreen} in adventure or creative mode. */
@Environment(EnvType.CLIENT)
public final class ClientSpellKeys {
    /**
     * Stays null until register runs, so register must be called once during client setup before
     * any tick reads it.
     */
    private static class_304 spellbookKey;

    private ClientSpellKeys() {}

    public static void register() {
        spellbookKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.brateto.spellbook", class_3675.class_307.field_1668, org.lwjgl.glfw.GLFW.GLFW_KEY_C,
                class_304.class_11900.field_62558));

        // The while loop drains every press queued since the last tick, and continue only skips
        // that press, so presses never pile up for later ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (spellbookKey.method_1436()) {
                if (client.field_1724 == null || client.field_1755 != null) continue;
                if (client.field_1761 == null) continue;
                class_1934 mode = client.field_1761.method_2920();
                // Only adventure and creative mode get through. Any other mode reaches the notice
                // and never opens the screen.
                if (mode != class_1934.field_9216 && mode != class_1934.field_9220) {
                    client.field_1724.method_7353(
                            class_2561.method_43470("Your spellbook stays shut outside adventure mode.")
                                    .method_27692(class_124.field_1080), true);
                    continue;
                }
                client.method_1507(new SpellCastScreen());
            }
        });
    }
}
