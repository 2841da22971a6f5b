/*
 * Registers the recall keybinding, bound to R by default, and an end-of-tick listener that turns
 * its presses into RecallMountPayload packets.
 */
package com.brateto.m8.mount.client;

import com.brateto.m8.mount.payload.RecallMountPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/** The R recall keybind. Sends {@link RecallMountPayload} to the server while a player is present. */
@Environment(EnvType.CLIENT)
public final class ClientMountKeys {

    /**
     * Assigned in register before the tick listener is added. The listener reads this field, so
     * register must run first.
     */
    private static class_304 recallKey;

    private ClientMountKeys() {
    }

    public static void register() {
        recallKey = KeyBindingHelper.registerKeyBinding(new class_304("key.brateto.recall_mount",
                class_3675.class_307.field_1668, org.lwjgl.glfw.GLFW.GLFW_KEY_R, class_304.class_11900.field_62558));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Calls method_1436 until it returns false, sending one payload for each true result.
            // Sending is skipped while client.field_1724 is null.
            while (recallKey.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new RecallMountPayload());
                }
            }
        });
    }
}
