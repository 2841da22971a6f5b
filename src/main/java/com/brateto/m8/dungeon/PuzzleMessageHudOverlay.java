/*
 * Shows the latest puzzle message below screen center on a translucent backdrop, fading in,
 * holding, then fading out over 130 ticks. showMessage sets the shared static text and start tick,
 * and register attaches render after the boss bar. Each frame, render computes alpha from the
 * elapsed ticks and wraps the text with WordWrapper using a 50-character limit. It then draws a
 * background box sized to the widest line, followed by the lines themselves. A new message
 * replaces the old one and restarts its timing.
 */
package com.brateto.m8.dungeon;

import com.brateto.m8.dungeon.model.WordWrapper;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * HUD overlay showing the last puzzle message below the middle of the screen.
 * Text fades in, stays for a few seconds, then fades out.
 */
@Environment(EnvType.CLIENT)
public class PuzzleMessageHudOverlay {

    private static final class_2960 ID = class_2960.method_60655("brateto", "puzzle_message");
    private static final int MAX_CHARS_PER_LINE = 50;
    private static final int FADE_IN_TICKS = 10;
    private static final int STAY_TICKS = 100;
    private static final int FADE_OUT_TICKS = 20;
    private static final int TOTAL_TICKS = FADE_IN_TICKS + STAY_TICKS + FADE_OUT_TICKS; // 130

    private static String pendingMessage = null;
    private static long showFromTick = 0;

    public static void showMessage(String message) {
        pendingMessage = message;
        showFromTick = class_310.method_1551().field_1687 != null
            ? class_310.method_1551().field_1687.method_75260() : 0;
    }

    public static void register() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.BOSS_BAR, ID, PuzzleMessageHudOverlay::render);
    }

    private static void render(class_332 guiGraphics, class_9779 tickCounter) {
        if (pendingMessage == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842 || mc.field_1687 == null) return;

        long elapsed = mc.field_1687.method_75260() - showFromTick;
        if (elapsed >= TOTAL_TICKS) { pendingMessage = null; return; }

        float alpha;
        if (elapsed < FADE_IN_TICKS) {
            alpha = (float) elapsed / FADE_IN_TICKS;
        } else if (elapsed < FADE_IN_TICKS + STAY_TICKS) {
            alpha = 1.0f;
        } else {
            // For example, elapsed 120 is 10 ticks into the fade-out, so alpha is 1 - 10/20 = 0.5.
            alpha = 1.0f - (float) (elapsed - FADE_IN_TICKS - STAY_TICKS) / FADE_OUT_TICKS;
        }

        int alphaByte = Math.max(1, (int)(alpha * 255));
        List<String> lines = WordWrapper.wrap(pendingMessage, MAX_CHARS_PER_LINE);
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        int lineHeight = mc.field_1772.field_2000 + 2;
        int totalHeight = lines.size() * lineHeight;
        int startY = (int)(screenHeight * 0.6f) - totalHeight / 2;

        // Semi-transparent background
        int padX = 4;
        // Pixel width of the widest wrapped line; an empty line list gives 0, leaving only the
        // padding.
        int maxLineWidth = lines.stream().mapToInt(mc.field_1772::method_1727).max().orElse(0);
        int bgX = screenWidth / 2 - maxLineWidth / 2 - padX;
        // Background alpha scales from 0 up to 0x88 with the text fade, e.g. alpha 0.5 gives
        // (int)(0.5 * 136) = 0x44 in the top byte.
        int bgAlpha = (int)(alpha * 0x88) << 24;
        // The box spans from 2 pixels above the first line to the bottom of the last line slot,
        // with padX on each side of the widest line.
        guiGraphics.method_25294(bgX, startY - 2, bgX + maxLineWidth + padX * 2, startY + totalHeight, bgAlpha);

        int textColor = 0xCC88FF;
        int color = (alphaByte << 24) | textColor;

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            int textX = screenWidth / 2 - mc.field_1772.method_1727(line) / 2;
            int textY = startY + i * lineHeight;
            guiGraphics.method_51433(mc.field_1772, line, textX, textY, color, false);
        }
    }
}
