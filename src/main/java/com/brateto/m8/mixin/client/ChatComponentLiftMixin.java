/*
 * Draws the chat 30 pixels higher while the player is in adventure mode. A HEAD hook pushes the
 * pose matrix and translates it up, and a RETURN hook pops it, so the shift covers only the chat
 * render call. Both hooks run the same mode test, so each push is matched by a pop.
 */
package com.brateto.m8.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lifts the vanilla chat up by {@link #CHAT_LIFT} pixels in adventure mode by translating the
 * pose around the chat render call.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public abstract class ChatComponentLiftMixin {
    private static final float CHAT_LIFT = 30f;

    @Inject(method = "method_75804", at = @At("HEAD"))
    private void brateto$liftChat(
            class_332 guiGraphics, class_327 font,
            int guiTicks, int mouseX, int mouseY, boolean heightFocused, boolean focused,
            CallbackInfo ci
    ) {
        if (!brateto$adventureHud()) return;
        guiGraphics.method_51448().pushMatrix();
        // A negative y moves drawing up the screen.
        guiGraphics.method_51448().translate(0f, -CHAT_LIFT);
    }

    @Inject(method = "method_75804", at = @At("RETURN"))
    private void brateto$unliftChat(
            class_332 guiGraphics, class_327 font,
            int guiTicks, int mouseX, int mouseY, boolean heightFocused, boolean focused,
            CallbackInfo ci
    ) {
        if (!brateto$adventureHud()) return;
        // Pops the matrix pushed at HEAD, restoring the pose for everything drawn afterwards.
        guiGraphics.method_51448().popMatrix();
    }

    /** True while a player is in game in adventure mode. */
    private static boolean brateto$adventureHud() {
        class_310 mc = class_310.method_1551();
        // Needs both a player and a game-mode object; without either, as outside a world, nothing
        // is lifted.
        return mc.field_1724 != null
                && mc.field_1761 != null
                && mc.field_1761.method_2920() == class_1934.field_9216;
    }
}
