/*
 * Shows a centered, multi-line gold message over the HUD for a fixed 70 ticks. showMessage stores
 * the text and its start tick in shared static fields, and register attaches render after the boss
 * bar. Each frame, render derives an alpha from the ticks elapsed since the start, draws every
 * line, and clears the message once time runs out. A new showMessage call replaces the current
 * message and restarts its timing.
 */
package com.brateto.m8.dungeon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * HUD overlay showing large centered text when the dungeon is complete.
 * Gold color, fades out after a few seconds.
 */
@Environment(EnvType.CLIENT)
public class DungeonCompleteHudOverlay {

    private static final class_2960 ID = class_2960.method_60655("brateto", "dungeon_complete");
    private static final int FADE_IN_TICKS = 10;
    private static final int STAY_TICKS = 40;
    private static final int FADE_OUT_TICKS = 20;
    private static final int TOTAL_TICKS = FADE_IN_TICKS + STAY_TICKS + FADE_OUT_TICKS; // 70

    private static final int GOLD = 0xFFD700;

    private static String pendingMessage = null;
    private static long showFromTick = 0;

    public static void showMessage(String message) {
        pendingMessage = message;
        // With no world loaded the start tick is 0, so elapsed time is then counted from tick 0.
        showFromTick = class_310.method_1551().field_1687 != null
            ? class_310.method_1551().field_1687.method_75260() : 0;
    }

    public static void register() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.BOSS_BAR, ID, DungeonCompleteHudOverlay::render);
    }

    private static void render(class_332 guiGraphics, class_9779 tickCounter) {
        if (pendingMessage == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842 || mc.field_1687 == null) return;

        long elapsed = mc.field_1687.method_75260() - showFromTick;
        // Clearing the message here ends the display, and the null check at the top skips all
        // later frames.
        if (elapsed >= TOTAL_TICKS) { pendingMessage = null; return; }

        float alpha;
        if (elapsed < FADE_IN_TICKS) {
            alpha = (float) elapsed / FADE_IN_TICKS;
        } else if (elapsed < FADE_IN_TICKS + STAY_TICKS) {
            alpha = 1.0f;
        } else {
            // For example, elapsed 65 is 5 ticks into the 20-tick fade-out, giving alpha 1 - 5/20
            // = 0.75.
            alpha = 1.0f - (float) (elapsed - FADE_IN_TICKS - STAY_TICKS) / FADE_OUT_TICKS;
        }

        // Clamped to at least 1 so the top byte of the color is never 0; at elapsed 0 the computed
        // value is 0 and is raised to 1.
        int alphaByte = Math.max(1, (int)(alpha * 255));
        String[] lines = pendingMessage.split("\n");
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        int lineHeight = mc.field_1772.field_2000 + 2;
        int totalHeight = lines.length * lineHeight;
        int startY = (int)(screenHeight * 0.4f) - totalHeight / 2;

        int color = (alphaByte << 24) | GOLD;

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int textX = screenWidth / 2 - mc.field_1772.method_1727(line) / 2;
            int textY = startY + i * lineHeight;
            guiGraphics.method_51433(mc.field_1772, line, textX, textY, color, true);
        }
    }
}
