package com.brateto.m8.hud;

import com.brateto.m8.ModItems;
import com.brateto.m8.coins.sync.CoinClientManager;
import com.brateto.m8.xp.XpCalculator;
import com.brateto.m8.xp.XpClientManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Client-side HUD element that renders the synced coin balance and XP level.
 *
 * <p><b>Adventure mode only:</b> nothing renders outside adventure mode or while
 * the GUI is hidden.
 *
 * <p>The coin tally sits at the left end of the hotbar and rolls as it counts up
 * and down; a coloured delta floats up from it after each change and fades out.
 * The left cluster is raised a row while the armor bar shows, the right cluster
 * while the air bubbles show.
 *
 * <p>The roll starts from the first observed balance rather than from zero, so
 * logging into a character whose wallet already holds coins doesn't roll a
 * phantom gain.
 *
 * <p>At the right end of the hotbar sits the level icon followed by the level
 * number. After an XP gain, a "+N XP" line appears left of the icon and a tiny
 * yellow progress bar with "current -> needed" text appears right of the hotbar.
 */
@Environment(EnvType.CLIENT)
public class PlayerStatsHudOverlay {

  private static final class_1799 COIN_ICON = new class_1799(ModItems.COIN);
  private static final class_2960 LEVEL_TEXTURE = class_2960.method_60655("brateto",
      "textures/item/level.png");
  private static final class_2960 ID = class_2960.method_60655("brateto", "player_stats");

  private static final long ROLL_MS = 1200;
  private static final long DELTA_MS = 2000;
  private static final long DELTA_FADE_START = 1300;

  private static final long XP_SHOW_MS = 6000;
  private static final long XP_FADE_START = 5200;

  /** Mini XP progress bar: width, height. */
  private static final int XP_BAR_W = 66;
  private static final int XP_BAR_H = 3;

  private static final int GOLD_RGB = 0xFFD700;
  private static final int GAIN_RGB = 0x55FF66;
  private static final int LOSS_RGB = 0xFF5555;

  /**
   * Long.MIN_VALUE means no balance has been seen yet.
   */
  private static long lastSeenBalance = Long.MIN_VALUE;
  private static double displayValue;
  private static double rollFrom;
  private static long changeTimeMillis;
  private static long deltaAmount;

  public static void register() {
    HudElementRegistry.attachElementAfter(VanillaHudElements.BOSS_BAR, ID, PlayerStatsHudOverlay::render);
  }

  private static void render(class_332 graphics, class_9779 tickCounter) {
    class_310 mc = class_310.method_1551();
    if (mc.field_1724 == null || mc.field_1690.field_1842) {
      return;
    }
    if (mc.field_1761 == null || mc.field_1761.method_2920() != class_1934.field_9216) {
      return;
    }

    int screenMid = mc.method_22683().method_4486() / 2;
    int baseY = mc.method_22683().method_4502() - 58;
    // Left cluster moves up a row while the armor bar is shown.
    int leftY = baseY - (mc.field_1724.method_6096() > 0 ? 10 : 0);
    // Right cluster moves up a row while the air bubbles are shown.
    int rightY = baseY - (mc.field_1724.method_5669() < mc.field_1724.method_5748() ? 10 : 0);

    long target = CoinClientManager.getBalance();
    long now = System.currentTimeMillis();

    // First sighting: the display snaps to the balance with no roll, and deltaAmount stays 0, so
    // no delta is drawn.
    if (lastSeenBalance == Long.MIN_VALUE) {
      lastSeenBalance = target;
      displayValue = target;
    } else if (target != lastSeenBalance) {
      // The delta is measured against the last balance, but the roll restarts from the currently
      // shown value. Example: shown 130 mid-roll toward 150, then the balance becomes 200: delta
      // +50, and the roll runs 130 to 200.
      deltaAmount = target - lastSeenBalance;
      rollFrom = displayValue;
      changeTimeMillis = now;
      lastSeenBalance = target;
    }

    // Clamped to 1. Before any change, changeTimeMillis is 0, so progress is 1 and the display
    // equals the target.
    double progress = Math.min(1.0, (now - changeTimeMillis) / (double) ROLL_MS);
    // Ease-out cubic. Example: progress 0.5 gives eased 0.875.
    double eased = 1.0 - Math.pow(1.0 - progress, 3);
    displayValue = rollFrom + (target - rollFrom) * eased;

    int pulseRgb = deltaAmount >= 0 ? GAIN_RGB : LOSS_RGB;
    // The colour starts at the gain or loss colour and shifts to gold as the roll finishes.
    int coinColor = 0xFF000000 | lerpRgb(pulseRgb, GOLD_RGB, eased);

    int curX = screenMid - 91;
    graphics.method_51427(COIN_ICON, curX, leftY);
    curX += 18;

    String coinStr = String.valueOf(Math.round(displayValue));
    graphics.method_51433(mc.field_1772, coinStr, curX, leftY + 5, coinColor, true);

    long age = now - changeTimeMillis;
    // Full opacity until 1300 ms, then a linear fade to 0 at 2000 ms. Example: age 1650 gives
    // alpha 0.5.
    if (deltaAmount != 0 && age < DELTA_MS) {
      float alpha = age < DELTA_FADE_START ? 1.0f
          : 1.0f - (age - DELTA_FADE_START) / (float) (DELTA_MS - DELTA_FADE_START);
      // Near-transparent text is skipped rather than drawn.
      if (alpha > 0.04f) {
        int alphaByte = (int) (alpha * 255);
        // Alpha goes in the top byte, with the RGB colour below it.
        int deltaColor = (alphaByte << 24) | (deltaAmount >= 0 ? GAIN_RGB : LOSS_RGB);
        String deltaStr = (deltaAmount > 0 ? "+" : "") + deltaAmount;

        // The delta rises 10 px over its 2000 ms lifetime.
        float rise = (age / (float) DELTA_MS) * 10.0f;
        int deltaX = curX + mc.field_1772.method_1727(coinStr) + 4;
        int deltaY = Math.round(leftY + 5 - rise);
        graphics.method_51433(mc.field_1772, deltaStr, deltaX, deltaY, deltaColor, true);
      }
    }

    // Right side: level icon and number, right-aligned to the hotbar's edge.
    String levelStr = String.valueOf(XpClientManager.getLevel());
    int levelTextWidth = mc.field_1772.method_1727(levelStr);
    int rightEdge = screenMid + 91;
    // Allows a 16 px icon plus a 2 px gap, so the number ends at the hotbar's right edge.
    int levelIconX = rightEdge - 16 - 2 - levelTextWidth;
    graphics.method_25290(class_10799.field_56883, LEVEL_TEXTURE, levelIconX, rightY, 0, 0, 16, 16, 16, 16);
    graphics.method_51433(mc.field_1772, levelStr, levelIconX + 18, rightY + 5, 0xFFFFD700, true);

    // XP gained recently.
    long gainAt = XpClientManager.getLastGainTimeMillis();
    long gainAge = now - gainAt;
    // A gain time of 0 means no gain has been recorded yet, so nothing is shown.
    if (gainAt > 0 && gainAge < XP_SHOW_MS) {
      // Full opacity until 5200 ms, then a fade over the last 800 ms.
      float alpha = gainAge < XP_FADE_START ? 1.0f
          : 1.0f - (gainAge - XP_FADE_START) / (float) (XP_SHOW_MS - XP_FADE_START);
      if (alpha > 0.04f) {
        int alphaByte = (int) (alpha * 255);
        int textY = rightY + 5;

        String gainStr = "+" + XpClientManager.getLastGained() + " XP";
        int gainX = levelIconX - 6 - mc.field_1772.method_1727(gainStr);
        graphics.method_51433(mc.field_1772, gainStr, gainX, textY, (alphaByte << 24) | GAIN_RGB, true);

        // Mini progress bar right of the hotbar, level with the icon's bottom.
        long within = XpClientManager.getXp();
        long needed = XpCalculator.xpForLevel(XpClientManager.getLevel() + 1);
        // A non-positive requirement shows an empty bar. The fraction is capped at 1.
        float frac = needed <= 0 ? 0f : Math.min(1f, (float) within / needed);

        int barX = rightEdge + 6;
        int barY = rightY + 16 - XP_BAR_H; // bottom flush with the icon
        graphics.method_25294(barX, barY, barX + XP_BAR_W, barY + XP_BAR_H, (alphaByte << 24) | 0xFFFFFF);
        graphics.method_25294(barX + 1, barY + 1, barX + XP_BAR_W - 1, barY + XP_BAR_H - 1,
            (alphaByte << 24) | 0x000000);
        // The fill spans the 64 px interior. Example: frac 0.5 gives 32 px.
        graphics.method_25294(barX + 1, barY + 1, barX + 1 + Math.round((XP_BAR_W - 2) * frac),
            barY + XP_BAR_H - 1, (alphaByte << 24) | GOLD_RGB);

        // Progress text above the bar, centred on it: "current -> needed".
        String progStr = within + " -> " + needed;
        int progX = barX + (XP_BAR_W - mc.field_1772.method_1727(progStr)) / 2;
        graphics.method_51433(mc.field_1772, progStr, progX, barY - mc.field_1772.field_2000 + 1, (alphaByte << 24) | 0xFFFFFF, true);
      }
    }
  }

  /**
   * Blends each channel separately and truncates toward zero. t=0 returns from, and t=1 returns
   * to. No alpha is returned, so the caller adds it.
   */
  private static int lerpRgb(int from, int to, double t) {
    int fr = (from >> 16) & 0xFF, fg = (from >> 8) & 0xFF, fb = from & 0xFF;
    int tr = (to >> 16) & 0xFF, tg = (to >> 8) & 0xFF, tb = to & 0xFF;
    int r = (int) (fr + (tr - fr) * t);
    int g = (int) (fg + (tg - fg) * t);
    int b = (int) (fb + (tb - fb) * t);
    return (r << 16) | (g << 8) | b;
  }
}
