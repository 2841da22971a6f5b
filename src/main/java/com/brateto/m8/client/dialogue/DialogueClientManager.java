package com.brateto.m8.client.dialogue;

import com.brateto.m8.dialogue.payload.CloseDialoguePayload;
import com.brateto.m8.dialogue.payload.OpenDialoguePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Client-side dispatcher for incoming dialogue packets. Wires:
 *
 *   {@link OpenDialoguePayload}    -> open {@link DialogueScreen}
 *   {@link CloseDialoguePayload}   -> close current screen if it is a {@link DialogueScreen}
 *
 * We marshal to the render thread through {@code execute} before
 * touching any UI state.
 */
@Environment(EnvType.CLIENT)
public final class DialogueClientManager {
    private DialogueClientManager() {}

    /**
     * The payload is read inside the task on the client thread. Each open replaces whatever screen
     * is showing, including an earlier dialogue.
     */
    public static void handleOpen(OpenDialoguePayload payload) {
        class_310 mc = class_310.method_1551();
        mc.execute(() -> mc.method_1507(new DialogueScreen(
            payload.npcId(),
            payload.npcDisplayName(),
            payload.nodeId(),
            payload.text(),
            payload.options(),
            payload.npcRep(),
            payload.repTier()
        )));
    }

    /**
     * Only a DialogueScreen is closed, so a late close packet leaves any other screen the player
     * has moved to untouched.
     */
    public static void handleClose(CloseDialoguePayload payload) {
        class_310 mc = class_310.method_1551();
        mc.execute(() -> {
            if (mc.field_1755 instanceof DialogueScreen) {
                mc.method_1507(null);
            }
        });
    }
}
