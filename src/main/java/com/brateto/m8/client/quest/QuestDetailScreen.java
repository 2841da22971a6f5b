/*
 * Shows one quest's clue text a page at a time inside a fixed centred panel, with a title, a page
 * counter, an optional hook line and Prev/Next buttons. The buttons change pageIndex and call
 * rebuildButtons, which rebuilds the widgets and clamps the index; the render pass then reads the
 * current page from the payload.
 */
package com.brateto.m8.client.quest;

import com.brateto.m8.quest.detail.payload.QuestDetailPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class QuestDetailScreen extends class_437 {

    private static final int PANEL_W = 360;
    private static final int PANEL_H = 220;
    private static final int PADDING = 14;
    private static final int BTN_W = 60;
    private static final int BTN_H = 20;

    private final QuestDetailPayload payload;
    /**
     * Always kept in [0, pages - 1] by rebuildButtons, or 0 when there are no pages, because
     * render indexes cluePages with it directly.
     */
    private int pageIndex = 0;

    public QuestDetailScreen(QuestDetailPayload payload) {
        super(class_2561.method_43470(payload.displayName()));
        this.payload = payload;
    }

    @Override
    protected void method_25426() {
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Removes the old widgets first so repeated calls, on init and after each page change, do
        // not stack duplicate buttons.
        this.method_37067();

        int panelX = (this.field_22789 - PANEL_W) / 2;
        int panelY = (this.field_22790 - PANEL_H) / 2;
        int btnY = panelY + PANEL_H - PADDING - BTN_H;

        // With zero or one page neither button is added; both use the same check, so they appear
        // together.
        if (hasMultiplePages()) {
            this.method_37063(
                    class_4185.method_46430(class_2561.method_43470("< Prev"), btn -> {
                                pageIndex--;
                                rebuildButtons();
                            })
                            .method_46434(panelX + PADDING, btnY, BTN_W, BTN_H)
                            .method_46431()
            );
        }

        if (hasMultiplePages()) {
            this.method_37063(
                    class_4185.method_46430(class_2561.method_43470("Next >"), btn -> {
                                pageIndex++;
                                rebuildButtons();
                            })
                            .method_46434(panelX + PANEL_W - PADDING - BTN_W, btnY, BTN_W, BTN_H)
                            .method_46431()
            );
        }

        // Clamp page index
        if (!payload.cluePages().isEmpty()) {
            // Buttons do not wrap: on page 0 of 3, Prev makes the index -1, which clamps back to
            // 0; on page 2, Next makes it 3, which clamps back to 2.
            pageIndex = Math.max(0, Math.min(pageIndex, payload.cluePages().size() - 1));
        } else {
            pageIndex = 0;
        }
    }

    private boolean hasMultiplePages() {
        return payload.cluePages().size() > 1;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_52752(graphics);

        int panelX = (this.field_22789 - PANEL_W) / 2;
        int panelY = (this.field_22790 - PANEL_H) / 2;

        // Background
        graphics.method_25294(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, 0xCC000000);
        graphics.method_73198(panelX, panelY, PANEL_W, PANEL_H, 0xFF888888);

        // Title
        graphics.method_25300(this.field_22793, payload.displayName(), this.field_22789 / 2,
                panelY + PADDING, 0xFFFFD700);
        graphics.method_51738(panelX + PADDING, panelX + PANEL_W - PADDING - 1,
                panelY + PADDING + this.field_22793.field_2000 + 4, 0xFF555555);

        // Clue text
        int contentTop = panelY + PADDING + this.field_22793.field_2000 + 10;
        // Wrapping width is the panel minus padding on both sides: 360 - 2 * 14 = 332 pixels.
        int contentWidth = PANEL_W - PADDING * 2;
        List<String> pages = payload.cluePages();

        if (pages.isEmpty()) {
            graphics.method_25300(this.field_22793, "(No clues collected yet.)",
                    this.field_22789 / 2, contentTop, 0xFFAAAAAA);
        } else {
            // The page is split into lines that fit contentWidth, and each line is drawn 2 pixels
            // below the previous one's line height.
            String pageText = pages.get(pageIndex);
            List<class_5481> lines =
                    this.field_22793.method_1728(class_2561.method_43470(pageText), contentWidth);
            int y = contentTop;
            for (var line : lines) {
                graphics.method_35720(this.field_22793, line, panelX + PADDING, y, 0xFFFFFFFF);
                y += this.field_22793.field_2000 + 2;
            }

            // Page indicator
            String pageIndicator = (pageIndex + 1) + " / " + pages.size();
            // Shown one-based, for example "2 / 3" when pageIndex is 1, placed 4 pixels above the
            // buttons.
            graphics.method_25300(this.field_22793, pageIndicator,
                    this.field_22789 / 2,
                    panelY + PANEL_H - PADDING - BTN_H - this.field_22793.field_2000 - 4,
                    0xFF888888);
        }

        // Trailing hook
        if (!payload.hookText().isEmpty()) {
            // The hook sits 14 pixels above the page counter and is drawn even when no clues
            // exist.
            graphics.method_25300(this.field_22793, payload.hookText(),
                    this.field_22789 / 2,
                    panelY + PANEL_H - PADDING - BTN_H - this.field_22793.field_2000 - 18,
                    0xFFFFD700);
        }

        // Widgets (buttons)
        for (var child : this.method_25396()) {
            // Widgets are drawn by hand, each child that is a class_4068 getting its render call,
            // after the panel so they appear on top.
            if (child instanceof class_4068 r) {
                r.method_25394(graphics, mouseX, mouseY, delta);
            }
        }
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // Escape closes the screen here, before the superclass handles the key.
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(null);
        }
    }
}
