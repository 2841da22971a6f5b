/*
 * Shows a client-side toast announcing that the Rift has opened, with a second line giving the
 * minutes left from a ResourceOpenPayload. The toast is built from the client's toast manager, a
 * fixed toast id and two text components.
 */
package com.brateto.m8.resource.client;

import com.brateto.m8.resource.ResourceOpenPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_370;

/** Client: the Rift opening — a toast (vanilla toast renderer is a client concern). */
@Environment(EnvType.CLIENT)
public final class ResourceOpenToast {
    /**
     * One shared toast id with a display time of 6,000 ms, used for every Rift-open toast.
     */
    private static final class_370.class_9037 ID = new class_370.class_9037(6_000L);
    private ResourceOpenToast() {}

    public static void show(ResourceOpenPayload payload) {
        class_310 mc = class_310.method_1551();
        // The title is drawn in the formatting colour from class_124, and the minutes value is
        // shown as sent, so a payload carrying 0 reads "Closes in 0 min".
        class_370.method_1990(mc.method_1566(), ID,
                class_2561.method_43470("The Rift is open").method_27692(class_124.field_1065),
                class_2561.method_43470("Closes in " + payload.minutesLeft() + " min"));
    }
}
