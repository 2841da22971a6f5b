package com.brateto.m8.mixin.client;

import com.brateto.m8.client.quest.ActiveQuestsClientManager;
import com.brateto.m8.quest.detail.payload.QuestDetailPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the active-quest panel on the inventory screen in adventure mode.
 *
 * <p>The panel sits to the <em>left</em> of the inventory, slightly overlapping it, and lists the
 * active quests. Hovering a quest row opens a popup with the quest's name, collected clues and
 * hook text.
 *
 * <p>Injected at {@code TAIL} of the inventory screen's render, so the panel draws over the screen.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryQuestPanelMixin {

    @Unique private static final class_2960 BRATETO_PANEL_TEXTURE =
            class_2960.method_60655("brateto", "textures/gui/container/quest_panel.png");
    /** Width and height of the panel texture. */
    @Unique private static final int BRATETO_TEX_SIZE = 256;
    /** Negative gap, so the panel overlaps the inventory's left and top edges. */
    @Unique private static final int BRATETO_GAP = -4;
    /** Inset of the panel content from the panel edges. */
    @Unique private static final int BRATETO_PADDING = 6;

    /** Clue-popup width in pixels. */
    @Unique private static final int BRATETO_POPUP_W = 170;

    /** Clue-popup fill. */
    @Unique private static final int BRATETO_POPUP_BG = 0xEE000000;
    /** Clue-popup border. */
    @Unique private static final int BRATETO_BORDER = 0xFF888888;
    /** Separator line under the quest name in the popup. */
    @Unique private static final int BRATETO_SEP = 0xFF555555;

    // ── color palette ────────────────────────────
    @Unique private static final int BRATETO_GOLD  = 0xFFFFD700;
    @Unique private static final int BRATETO_WHITE = 0xFFFFFFFF;
    @Unique private static final int BRATETO_GREY  = 0xFFAAAAAA;
    @Unique private static final int BRATETO_HOVER = 0x33FFFFFF; // row highlight while hovered

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void brateto_renderQuestPanel(
            class_332 g, int mouseX, int mouseY, float partialTick, CallbackInfo ci
    ) {
        class_310 mc = class_310.method_1551();
        // Returns before any drawing outside this mode, so those inventories show no panel.
        if (mc.field_1761 == null || mc.field_1761.method_2920() != class_1934.field_9216) return;

        class_327 font = mc.field_1772;
        List<QuestDetailPayload> quests = ActiveQuestsClientManager.active();
        AbstractContainerScreenAccessor self = (AbstractContainerScreenAccessor) this;

        // Panel: two thirds of the inventory's width and half its height.
        int panelW = self.brateto$getImageWidth() * 2 / 3;
        // Integer division, e.g. a 176×166 image gives a 117×83 panel.
        int panelH = self.brateto$getImageHeight() / 2;
        // Subtracting the negative gap adds 4. The panel's right edge therefore lands 4 px inside
        // the inventory's left edge: rightEdge = leftPos + 4.
        int panelX = self.brateto$getLeftPos() - BRATETO_GAP - panelW;
        // Likewise the panel's top sits 4 px below the inventory's top.
        int panelY = self.brateto$getTopPos() - BRATETO_GAP;

        // ── Background ──
        g.method_25290(
                class_10799.field_56883,
                BRATETO_PANEL_TEXTURE,
                panelX, panelY,
                0f, 0f, panelW, panelH,
                BRATETO_TEX_SIZE, BRATETO_TEX_SIZE
        );

        // The text is indented a little further than the padding on the left; the right side keeps
        // the plain padding.
        int inset = 3;               // extra left indent of the text
        int headerStep = 4;          // how far the header/list text steps down from the corner
        int x = panelX + BRATETO_PADDING + inset;
        int textRight = panelX + panelW - BRATETO_PADDING;
        // Text starts 10 px below panelY (6 padding + 4 step) and 9 px right of panelX (6 padding
        // + 3 inset).
        int y = panelY + BRATETO_PADDING + headerStep;

        // Heading
        g.method_25303(font, "Active Quests", x, y, BRATETO_GOLD);
        // The heading takes one font line plus the padding before the list starts.
        y += font.field_2000 + BRATETO_PADDING;

        // Each row is one font line plus 3 px. The hover band starts 1 px above the text.
        int rowH = font.field_2000 + 3;
        int listX = x;
        int listW = textRight - x;
        int listBottom = panelY + panelH - BRATETO_PADDING;

        // With no quests, a wrapped message is drawn instead. It is not limited to listBottom, and
        // the early return skips the popup.
        if (quests.isEmpty()) {
            for (class_5481 line : font.method_1728(class_2561.method_43470("There are no active quests"), listW)) {
                g.method_35720(font, line, listX, y, BRATETO_GREY);
                y += rowH;
            }
            return;
        }

        // One row per quest, all the same width, so the hover highlight forms a clean band and a long
        // name truncates with "..." rather than growing the panel. The rows are clipped to the inner body.
        int maxRows = Math.max(0, (listBottom - y) / rowH);
        // Quests past maxRows get no row, cannot be hovered and never show a popup.
        int visibleRows = Math.min(quests.size(), maxRows);

        int rowLeft = panelX + BRATETO_PADDING;   // shared left boundary of the row highlight
        int rowRight = textRight;                // shared right boundary (same as the text's)
        int bodyLeft = panelX + 1;               // clip area, 1px inside the panel edges
        int bodyRight = panelX + panelW - 1;

        // The clip must be released after the loop and before the popup, so the popup is not cut
        // to the panel.
        g.method_44379(bodyLeft, y, bodyRight, listBottom);
        int hoveredRow = -1;
        for (int i = 0; i < visibleRows; i++) {
            int rowY = y + i * rowH;
            // The hit box uses the shared row bounds, shifted 1 px up to match the highlight. It
            // is half-open, so adjacent rows never both match.
            boolean hovered = mouseX >= rowLeft && mouseX < rowRight
                    && mouseY >= rowY - 1 && mouseY < rowY - 1 + rowH;
            if (hovered) {
                g.method_25294(rowLeft, rowY - 1, rowRight, rowY - 1 + rowH, BRATETO_HOVER);
                hoveredRow = i;
            }
            // Truncated to listW, the space from the text start to textRight.
            String shown = brateto_ellipsize(font, quests.get(i).displayName(), listW);
            g.method_25303(font, shown, x, rowY, hovered ? BRATETO_WHITE : BRATETO_GREY);
        }
        g.method_44380();

        if (hoveredRow >= 0) {
            // Drawn after the clip is released, so the popup can extend beyond the panel.
            brateto_renderPopup(g, mc, font, quests.get(hoveredRow), mouseX, mouseY);
        }
    }

    /** Returns {@code text} unchanged when it fits {@code maxW}, else a "..."-suffixed truncation. */
    @Unique
    private String brateto_ellipsize(class_327 font, String text, int maxW) {
        // Measures the full text first, so short names are returned unchanged without trimming.
        if (font.method_1727(text) <= maxW) return text;
        int room = maxW - font.method_1727("...");
        // Even "..." alone does not fit, so the bare ellipsis is returned.
        if (room <= 0) return "...";
        // Trims to room pixels, so the text plus "..." stays within maxW.
        return font.method_27523(text, room) + "...";
    }

    /**
     * Clue popup for the hovered quest: its name, the collected clue pages (or a placeholder) and the
     * hook text, placed next to the cursor and kept on screen.
     */
    @Unique
    private void brateto_renderPopup(
            class_332 g, class_310 mc, class_327 font, QuestDetailPayload quest, int mouseX, int mouseY
    ) {
        // Leaves 158 px for text: a 6 px inset on each side of the 170 px popup.
        int textW = BRATETO_POPUP_W - 12;

        List<class_5481> lines = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int namePartEnd;

        for (class_5481 line : font.method_1728(class_2561.method_43470(quest.displayName()), textW)) {
            lines.add(line);
            colors.add(BRATETO_GOLD);
        }
        // Index just past the last name line. If the name wraps to no lines this is 0, and no
        // separator is drawn.
        namePartEnd = lines.size();

        List<String> pages = quest.cluePages();
        if (pages.isEmpty()) {
            for (class_5481 line : font.method_1728(class_2561.method_43470("(No clues collected yet.)"), textW)) {
                lines.add(line);
                colors.add(BRATETO_GREY);
            }
        } else {
            for (String page : pages) {
                for (class_5481 line : font.method_1728(class_2561.method_43470(page), textW)) {
                    lines.add(line);
                    colors.add(BRATETO_WHITE);
                }
            }
        }

        // Hook text is optional; an empty string adds no lines.
        if (!quest.hookText().isEmpty()) {
            for (class_5481 line : font.method_1728(class_2561.method_43470(quest.hookText()), textW)) {
                lines.add(line);
                colors.add(BRATETO_GOLD);
            }
        }

        int lineH = font.field_2000 + 1;
        // 6 px top padding, the lines, 2 px for the separator, then 6 px bottom. E.g. 5 lines with
        // lineH 10 gives 6 + 50 + 2 + 6 = 64. The 2 px are reserved even when no separator is
        // drawn.
        int popupH = 6 + lines.size() * lineH + 2 + 6;

        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();
        int px = mouseX + 12;
        int py = mouseY - 8;
        // Flips to the cursor's left when the right side would overflow. The clamp below then
        // keeps it 2 px from the left edge.
        if (px + BRATETO_POPUP_W > sw) px = mouseX - 12 - BRATETO_POPUP_W;
        if (px < 2) px = 2;
        // Moves up to fit the bottom. The top clamp runs last, so a popup taller than the screen
        // keeps its top visible and overflows at the bottom.
        if (py + popupH > sh) py = sh - popupH - 2;
        if (py < 2) py = 2;

        int fillTop = py;
        int fillBottom = py + popupH;
        g.method_25294(px, fillTop, px + BRATETO_POPUP_W, fillBottom, BRATETO_POPUP_BG);
        // Border around the whole popup.
        g.method_73198(px, fillTop, BRATETO_POPUP_W, fillBottom - fillTop, BRATETO_BORDER);

        int tx = px + 6;
        int ty = py + 6;
        for (int i = 0; i < lines.size(); i++) {
            g.method_35720(font, lines.get(i), tx, ty, colors.get(i));
            ty += lineH;
            // After the last name line, the separator goes at ty and 2 px more are added, matching
            // the 2 px reserved in popupH.
            if (i == namePartEnd - 1) {
                g.method_51738(px + 6, px + BRATETO_POPUP_W - 6 - 1, ty, BRATETO_SEP);
                ty += 2;
            }
        }
    }
}
