/*
 * Draws a mount list beside class_490 screens and turns left-clicks and wheel scrolls there into
 * selection and scrolling. register attaches render, click and scroll listeners each time such a
 * screen initialises. Every listener recomputes the same Rect through geometry and checks
 * shouldShow, so layout and visibility stay consistent across drawing and hit-testing. The only
 * state is the scroll row offset, which is reset on init, clamped while rendering and changed by
 * the wheel.
 */
package com.brateto.m8.mount.client;

import com.brateto.m8.mixin.client.AbstractContainerScreenAccessor;
import com.brateto.m8.mount.payload.MountListPayload;
import com.brateto.m8.mount.payload.SelectMountPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_490;

/** A panel just right of the inventory screen listing owned mounts; click to set the active one. */
@Environment(EnvType.CLIENT)
public final class MountSelectPanel {

    /**
     * Drawn from the top-left panelW by panelH region of a 256 by 256 texture.
     */
    private static final class_2960 PANEL_TEXTURE =
            class_2960.method_60655("brateto", "textures/gui/container/quest_panel.png");
    private static final int TEX_SIZE = 256;

    /**
     * Negative, so the panel overlaps the inventory's right and top edges by 4 pixels.
     */
    private static final int GAP = -4;
    private static final int PADDING = 6;

    private static final int GOLD = 0xFFFFD700;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GREY = 0xFFAAAAAA;
    private static final int HOVER = 0x33FFFFFF;
    private static final int ACTIVE_BG = 0x55FFD700;

    /**
     * Index of the first visible mount row.
     */
    private static int scroll = 0;

    private MountSelectPanel() {
    }

    public static void register() {
        // Listeners are attached per screen instance. Scroll is reset so each newly opened screen
        // starts at the top.
        ScreenEvents.AFTER_INIT.register((client, screen, w, h) -> {
            if (!(screen instanceof class_490)) {
                return;
            }
            scroll = 0;
            ScreenEvents.afterRender(screen).register(MountSelectPanel::render);
            ScreenMouseEvents.afterMouseClick(screen).register(MountSelectPanel::onClick);
            ScreenMouseEvents.allowMouseScroll(screen).register(MountSelectPanel::onScroll);
        });
    }

    private record Rect(int panelX, int panelY, int panelW, int panelH, int listX, int listW, int listY,
                        int listBottom, int rowH, int maxRows) {
    }

    /**
     * Worked example: invW 176, invH 166 and font height 9 give panelW 117 and panelH 83. listY is
     * panelY+25, listBottom is panelY+64, rowH is 13, and maxRows is 39/13 = 3.
     */
    private static Rect geometry(class_437 screen, class_327 font) {
        var acc = (AbstractContainerScreenAccessor) screen;
        int invW = acc.brateto$getImageWidth();
        int invH = acc.brateto$getImageHeight();
        int panelW = invW * 2 / 3;
        int panelH = invH / 2;
        int panelX = acc.brateto$getLeftPos() + invW + GAP;
        int panelY = acc.brateto$getTopPos() + GAP;
        int listX = panelX + PADDING + 3;
        int listW = panelW - PADDING * 2 - 3;
        int listY = panelY + PADDING + font.field_2000 + PADDING + 4;
        int listBottom = panelY + panelH - PADDING - font.field_2000 - 4;
        int rowH = font.field_2000 + 4;
        // Clamped to 0 when the panel is too short for even one row.
        int maxRows = Math.max(0, (listBottom - listY) / rowH);
        return new Rect(panelX, panelY, panelW, panelH, listX, listW, listY, listBottom, rowH, maxRows);
    }

    /**
     * Shared by render, onClick and onScroll. It requires mc.field_1761 to be non-null, its
     * method_2920 to equal class_1934.field_9216, and at least one cached mount.
     */
    private static boolean shouldShow() {
        var mc = class_310.method_1551();
        return mc.field_1761 != null
                && mc.field_1761.method_2920() == class_1934.field_9216
                && !MountClientManager.mounts().isEmpty();
    }

    /**
     * For example, 5 mounts with 3 rows allows a scroll of 0 to 2.
     */
    private static int maxScroll(Rect r) {
        return Math.max(0, MountClientManager.mounts().size() - r.maxRows());
    }

    private static void render(class_437 screen, class_332 g, int mouseX, int mouseY, float delta) {
        if (!shouldShow()) {
            return;
        }
        var mc = class_310.method_1551();
        class_327 font = mc.field_1772;
        Rect r = geometry(screen, font);
        List<MountListPayload.Entry> mounts = MountClientManager.mounts();

        // The cached list can shrink when a new payload arrives, so a stale scroll value is pulled
        // back in range before indexing.
        scroll = Math.min(scroll, maxScroll(r));

        g.method_25290(class_10799.field_56883, PANEL_TEXTURE, r.panelX, r.panelY, 0f, 0f, r.panelW, r.panelH,
                TEX_SIZE, TEX_SIZE);
        g.method_25303(font, "Mounts", r.listX, r.panelY + PADDING + 4, GOLD);
        // Limits row drawing to the list area. It is paired with method_44380 after the loop.
        g.method_44379(r.panelX + 1, r.listY, r.panelX + r.panelW - 1, r.listBottom);

        // For example, 5 mounts at scroll 2 with 3 rows draw indices 2 to 4.
        int visible = Math.min(mounts.size() - scroll, r.maxRows);
        for (int i = 0; i < visible; i++) {
            int idx = scroll + i;
            var e = mounts.get(idx);
            int rowY = r.listY + i * r.rowH;
            boolean active = MountClientManager.isActive(e.defId());
            // The hover band uses the same inset and 1-pixel upward shift as the highlight
            // rectangle.
            boolean over = mouseX >= r.panelX + 4 && mouseX < r.panelX + r.panelW - 4
                    && mouseY >= rowY - 1 && mouseY < rowY + r.rowH - 1;
            if (active) {
                g.method_25294(r.panelX + 4, rowY - 1, r.panelX + r.panelW - 4, rowY + r.rowH - 1, ACTIVE_BG);
            } else if (over) {
                g.method_25294(r.panelX + 4, rowY - 1, r.panelX + r.panelW - 4, rowY + r.rowH - 1, HOVER);
            }
            // The diamond prefix counts toward the width that ellipsize trims.
            String label = (active ? "◆ " : "") + e.displayName();
            g.method_25303(font, ellipsize(font, label, r.listW), r.listX, rowY,
                    active ? GOLD : over ? WHITE : GREY);
        }

        g.method_44380();

        if (maxScroll(r) > 0) {
            g.method_25303(font, "▲▼", r.panelX + r.panelW - PADDING - 10, r.panelY + PADDING + 4, GREY);
        }

        g.method_25303(font, "Press R to recall", r.listX, r.panelY + r.panelH - PADDING - font.field_2000 + 1, GREY);
    }

    /**
     * Returns the text unchanged if it fits. Otherwise it cuts the text to the width left after
     * the "..." suffix, or returns just "..." when nothing else fits.
     */
    private static String ellipsize(class_327 font, String text, int maxW) {
        if (font.method_1727(text) <= maxW) {
            return text;
        }
        String ell = "...";
        int room = maxW - font.method_1727(ell);
        if (room <= 0) {
            return ell;
        }
        return font.method_27523(text, room) + ell;
    }

    /** Left-click a row to set that mount active; click the already-active mount to unset (send {@code ""}). */
    private static boolean onClick(class_437 screen, class_11909 event, boolean doubleClick) {
        // Only button 0 acts. Every path returns false, including after sending.
        if (!shouldShow() || event.method_74245() != 0) {
            return false;
        }
        var mc = class_310.method_1551();
        Rect r = geometry(screen, mc.field_1772);
        int idx = rowAt(r, event.comp_4798(), event.comp_4799());
        if (idx < 0) {
            return false;
        }
        var e = MountClientManager.mounts().get(idx);
        // Clicking the active mount sends "" to clear it. Any other row sends its defId.
        String send = MountClientManager.isActive(e.defId()) ? "" : e.defId();
        ClientPlayNetworking.send(new SelectMountPayload(send));
        return false;
    }

    private static boolean onScroll(class_437 screen, double mouseX, double mouseY, double horizontal, double vertical) {
        // Returning true lets the scroll proceed normally. Only a scroll the panel uses returns
        // false.
        if (!shouldShow() || vertical == 0) {
            return true;
        }
        var mc = class_310.method_1551();
        Rect r = geometry(screen, mc.field_1772);
        if (mouseX < r.panelX || mouseX > r.panelX + r.panelW
                || mouseY < r.listY || mouseY > r.listBottom) {
            return true;
        }
        int max = maxScroll(r);
        if (max == 0) {
            return true;
        }
        // Positive vertical moves toward earlier rows, one row per event, clamped to the range 0
        // to max.
        scroll = Math.max(0, Math.min(max, scroll - (int) Math.signum(vertical)));
        return false;
    }

    /** Map a click position to a content row, or {@code -1} if outside the list. */
    private static int rowAt(Rect r, double mouseX, double mouseY) {
        // Uses the same 4-pixel horizontal inset as the row highlight. A click exactly on
        // listBottom is outside the list.
        if (mouseX < r.panelX + 4 || mouseX > r.panelX + r.panelW - 4
                || mouseY < r.listY || mouseY >= r.listBottom) {
            return -1;
        }
        // For example, a mouseY 15 pixels below listY with rowH 13 gives row 1, so index scroll+1.
        int row = (int) ((mouseY - r.listY) / r.rowH);
        if (row < 0 || row >= r.maxRows) {
            return -1;
        }
        int idx = scroll + row;
        // Empty rows below the last mount give -1.
        return idx < MountClientManager.mounts().size() ? idx : -1;
    }
}
