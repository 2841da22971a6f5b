/*
 * Builds the spellbook screen: an incantation field with a Cast button, a search field, and a
 * scrollable list of known spells read from SpellClientManager. Clicking a row copies its phrase
 * into the field. Cast sends a CastSpellPayload and locks the button until SpellClientManager
 * calls onResult or three seconds pass. The screen keeps nothing beyond the current filter, scroll
 * position and status. Cooldown and the last verdict come from the manager, which also calls
 * refreshList when a new known set arrives.
 */
package com.brateto.m8.surface.client;

import com.brateto.m8.client.dialogue.MedievalButton;
import com.brateto.m8.surface.payload.CastSpellPayload;
import com.brateto.m8.surface.payload.KnownSpellsPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

/**
 * The themed spellbook: an incantation field to speak freely, plus the phrases
 * you know. Clicking a known spell fills the field. GUI-only data;
 * all effects live server-side.
 */
@Environment(EnvType.CLIENT)
public class SpellCastScreen extends class_437 {

    /**
     * Panel geometry in GUI pixels. All widget and text positions are offsets from the panel's
     * top-left corner returned by px and py.
     */
    private static final int PANEL_W = 300;
    private static final int PANEL_H = 220;
    private static final int PADDING = 12;
    private static final int ROW_H = 12;
    private static final int LIST_TOP = 102;
    private static final int VISIBLE_ROWS = 8;

    private static final class_2960 PANEL_SPRITE =
            class_2960.method_60655("brateto", "dialogue/panel");
    private static final class_2960 INSET_SPRITE =
            class_2960.method_60655("brateto", "dialogue/button_disabled");

    private static final int TITLE_COLOR = 0xFFFFD700;
    private static final int BODY_COLOR = 0xFFEFE4C8;
    private static final int MUTED_COLOR = 0xFF9A8B6A;
    private static final int OK_COLOR = 0xFF88CC88;
    private static final int BAD_COLOR = 0xFFCC7777;
    private static final int HOVER_TINT = 0x33FFFFFF;
    private static final int SEP_COLOR = 0x669A8B6A;

    private class_342 incantation;
    private class_342 search;
    private MedievalButton castButton;
    /**
     * The known spells that pass the search filter, in manager order. Row indices from rowAt and
     * scroll both index into this list.
     */
    private List<KnownSpellsPayload.Entry> filtered = List.of();
    /**
     * Index of the first visible row, kept between 0 and maxScroll.
     */
    private int scroll;
    private String status = "";
    private boolean statusOk;
    /** 0 = no cast in flight; else the ms when the cast was sent (result clears it). */
    private long awaitingSinceMs;

    public SpellCastScreen() {
        super(class_2561.method_43470("Spellbook"));
    }

    /**
     * Centres the panel. For example, a 640-wide screen gives (640 - 300) / 2 = 170.
     */
    private int px() {
        return (field_22789 - PANEL_W) / 2;
    }

    private int py() {
        return (field_22790 - PANEL_H) / 2;
    }

    private int listTop() {
        return py() + LIST_TOP;
    }

    /**
     * With 11 matches and 8 visible rows the list can scroll 3 rows. With 8 or fewer it cannot
     * scroll at all.
     */
    private int maxScroll() {
        return Math.max(0, filtered.size() - VISIBLE_ROWS);
    }

    /**
     * Runs on open and again whenever the screen is rebuilt, for example on resize. The text typed
     * so far is saved first so the new fields start with it.
     */
    @Override
    protected void method_25426() {
        int x = px();
        int y = py();

        String keepIncantation = incantation != null ? incantation.method_1882() : "";
        String keepSearch = search != null ? search.method_1882() : "";

        // Width 300 - 24 - 76 - 10 = 190 leaves space for the 76-wide Cast button. The field draws
        // no background of its own, because render paints an inset sprite behind it.
        incantation = new class_342(field_22793, x + PADDING + 5, y + 43, PANEL_W - PADDING * 2 - 76 - 10, 10,
                class_2561.method_43470("Incantation"));
        incantation.method_1858(false);
        incantation.method_1880(64);
        incantation.method_1868(BODY_COLOR);
        incantation.method_47404(class_2561.method_43470("speak the words…").method_54663(MUTED_COLOR));
        // The restored text is set before the change listener is attached, and updateCastButton
        // ignores calls while castButton is still null.
        incantation.method_1852(keepIncantation);
        incantation.method_1863(value -> updateCastButton());
        method_37063(incantation);

        castButton = method_37063(new MedievalButton(
                x + PANEL_W - PADDING - 76, y + 38, 76, 20,
                class_2561.method_43470("Cast"), this::cast));

        // Sits 5 px inside the 120-wide inset drawn at the panel's right edge, giving an inner
        // width of 110.
        search = new class_342(field_22793, x + PANEL_W - PADDING - 120 + 5, y + 85, 120 - 10, 10,
                class_2561.method_43470("Search"));
        search.method_1858(false);
        search.method_1880(64);
        search.method_1868(BODY_COLOR);
        search.method_47404(class_2561.method_43470("search…").method_54663(MUTED_COLOR));
        search.method_1852(keepSearch);
        search.method_1863(value -> refreshList());
        method_37063(search);

        // Focus starts in the incantation field, so typing and Enter work at once. The list and
        // button state are then computed from the restored text.
        method_48265(incantation);
        refreshList();
        updateCastButton();
    }

    /** Re-derive the visible list from the search filter. */
    void refreshList() {
        // Matching is a case-insensitive substring test on either the phrase or the title. A blank
        // or whitespace-only query keeps every known spell.
        String q = search == null ? "" : search.method_1882().trim().toLowerCase(Locale.ROOT);
        List<KnownSpellsPayload.Entry> out = new ArrayList<>();
        for (KnownSpellsPayload.Entry e : SpellClientManager.known()) {
            if (q.isEmpty()
                    || e.phrase().toLowerCase(Locale.ROOT).contains(q)
                    || e.title().toLowerCase(Locale.ROOT).contains(q)) {
                out.add(e);
            }
        }
        filtered = out;
        // Keeps the scroll in range when the list shrinks. For example, scroll 5 with 13 entries
        // filtered down to 9 becomes min(5, 1) = 1.
        scroll = Math.min(scroll, maxScroll());
    }

    /** A cast result arrived: show it, unlock, and refresh the cast button. */
    void onResult() {
        awaitingSinceMs = 0L;
        status = SpellClientManager.lastMessage();
        statusOk = SpellClientManager.lastOk();
        updateCastButton();
    }

    private boolean awaiting() {
        // A cast stops counting as in flight 3,000 ms after sending, so a lost reply unlocks the
        // screen by itself.
        return awaitingSinceMs != 0L && System.currentTimeMillis() - awaitingSinceMs < 3000;
    }

    private void updateCastButton() {
        if (castButton == null || incantation == null) return;
        // The button is active only when the field holds non-blank text, no cast is in flight, and
        // the cooldown is fully over.
        castButton.field_22763 = !incantation.method_1882().isBlank()
                && !awaiting()
                && SpellClientManager.cooldownLeftMs() == 0;
    }

    private void cast() {
        String phrase = incantation.method_1882();
        // The same conditions as the button are checked again, because Enter reaches this method
        // without going through the button.
        if (phrase.isBlank() || awaiting() || SpellClientManager.cooldownLeftMs() > 0) return;
        awaitingSinceMs = System.currentTimeMillis(); // unlocks after 3 s if no result arrives
        // Clearing status makes statusLine show the waiting text instead of the previous verdict.
        status = "";
        updateCastButton();
        ClientPlayNetworking.send(new CastSpellPayload(phrase));
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Called every tick, so the button re-enables when the cooldown ends or the 3 s wait runs
        // out, without any input from the player.
        updateCastButton(); // keeps the cooldown state live
    }

    @Override
    public boolean method_25404(class_11908 event) {
        int key = event.comp_4795();
        // Enter casts only while the incantation field has focus. Otherwise the key goes to the
        // default handling.
        if ((key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) && incantation.method_25370()) {
            cast();
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        int row = rowAt(event.comp_4798(), event.comp_4799());
        // Only a left click (button 0) on a real row is handled. The row's phrase replaces the
        // field text and focus moves to the field, ready for Enter.
        if (row >= 0 && event.method_74245() == 0) {
            incantation.method_1852(filtered.get(row).phrase());
            incantation.method_1872(false);
            method_25395(incantation);
            updateCastButton();
            return true;
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0 && maxScroll() > 0) {
            // Scrolling up (positive scrollY) moves one row toward the top, regardless of the
            // wheel amount. The result is clamped to the range 0 to maxScroll.
            scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.signum(scrollY)));
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    /** The spell-row index under the cursor, or -1. */
    private int rowAt(double mx, double my) {
        int x = px() + PADDING;
        // 300 - 24 - 6 = 270 wide. The 6 px strip on the right is not clickable.
        int w = PANEL_W - PADDING * 2 - 6; // leaves room for the scrollbar
        if (mx < x || mx >= x + w || my < listTop()) return -1;
        // Rows are 12 px tall: a cursor 30 px below listTop is row 2, which maps to entry scroll +
        // 2 if that entry exists.
        int r = (int) ((my - listTop()) / ROW_H);
        if (r >= VISIBLE_ROWS) return -1;
        int i = scroll + r;
        return i < filtered.size() ? i : -1;
    }

    @Override
    public boolean method_25421() {
        // Returning false leaves the game running while the spellbook is open.
        return false;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        method_52752(g);
        int x = px();
        int y = py();

        // Drawing order matters. The panel and inset sprites go first, then the text and list, and
        // the widgets last, so the fields draw over their insets.
        g.method_52706(class_10799.field_56883, PANEL_SPRITE, x, y, PANEL_W, PANEL_H);

        g.method_27534(field_22793, field_22785, field_22789 / 2, y + 10, TITLE_COLOR);

        g.method_25303(field_22793, "Incantation", x + PADDING, y + 26, MUTED_COLOR);
        // This 200-wide inset sits behind both the borderless incantation field and part of the
        // Cast button area.
        g.method_52706(class_10799.field_56883, INSET_SPRITE,
                x + PADDING, y + 38, 200, 20);

        String shown = statusLine();
        if (!shown.isEmpty()) {
            g.method_25303(field_22793, shown, x + PADDING, y + 63, statusColour());
        }

        g.method_25294(x + PADDING, y + 77, x + PANEL_W - PADDING, y + 78, SEP_COLOR);
        g.method_25303(field_22793, "Known spells", x + PADDING, y + 86, MUTED_COLOR);
        g.method_52706(class_10799.field_56883, INSET_SPRITE,
                x + PANEL_W - PADDING - 120, y + 81, 120, 17);

        renderList(g, mouseX, mouseY);

        // super.render is not called, so this loop is what draws the fields and button.
        for (class_364 child : method_25396()) {
            if (child instanceof class_4068 r) {
                r.method_25394(g, mouseX, mouseY, delta);
            }
        }
    }

    private String statusLine() {
        long cd = SpellClientManager.cooldownLeftMs();
        // Priority order: waiting text, then the verdict with any remaining cooldown, then the
        // cooldown alone. Seconds are rounded up, so 1,200 ms shows 2s and 1,000 ms shows 1s.
        if (awaiting()) return "The words hang in the air…";
        if (!status.isEmpty() && cd > 0) return status + " (" + ((cd + 999) / 1000) + "s)";
        if (!status.isEmpty()) return status;
        if (cd > 0) return "Your focus returns in " + ((cd + 999) / 1000) + "s.";
        return "";
    }

    private int statusColour() {
        if (awaiting()) return MUTED_COLOR;
        if (status.isEmpty()) return MUTED_COLOR;
        return statusOk ? OK_COLOR : BAD_COLOR;
    }

    private void renderList(class_332 g, int mouseX, int mouseY) {
        int x = px() + PADDING;
        int top = listTop();
        int w = PANEL_W - PADDING * 2 - 6;

        // The empty-state text is wrapped to the list width and drawn 10 px per line. It tells
        // "nothing known yet" apart from "nothing matches".
        if (filtered.isEmpty()) {
            String msg = SpellClientManager.known().isEmpty()
                    ? "No spells yet — words found in the world can be tried here."
                    : "No known spell matches the search.";
            for (class_5481 line
                    : field_22793.method_1728(class_2561.method_43470(msg), w)) {
                g.method_35720(field_22793, line, x, top + 2, MUTED_COLOR);
                top += 10;
            }
            return;
        }

        int hovered = rowAt(mouseX, mouseY);
        for (int r = 0; r < VISIBLE_ROWS; r++) {
            int i = scroll + r;
            if (i >= filtered.size()) break;
            KnownSpellsPayload.Entry e = filtered.get(i);
            int ry = top + r * ROW_H;
            if (i == hovered) g.method_25294(x - 2, ry - 1, x + w + 2, ry + ROW_H - 1, HOVER_TINT);
            // The title gets at most half the width (131 px) and is right-aligned. The phrase gets
            // whatever remains minus an 8 px gap, so both shrink with an ellipsis rather than
            // overlap.
            String title = trimToWidth(e.title(), w / 2 - 4);
            int titleW = field_22793.method_1727(title);
            String phrase = trimToWidth("▸ " + e.phrase(), w - titleW - 8);
            g.method_25303(field_22793, phrase, x, ry + 1, BODY_COLOR);
            g.method_25303(field_22793, title, x + w - titleW, ry + 1, MUTED_COLOR);
        }

        if (maxScroll() > 0) {
            int trackX = px() + PANEL_W - PADDING - 3;
            int trackH = VISIBLE_ROWS * ROW_H;
            // The thumb is proportional to the visible share, with an 8 px minimum. With 24
            // matches: 96 * 8 / 24 = 32 px tall, and at scroll 8 of 16 it sits (96 - 32) * 8 / 16
            // = 32 px down the track.
            int thumbH = Math.max(8, trackH * VISIBLE_ROWS / filtered.size());
            int thumbY = listTop() + (trackH - thumbH) * scroll / maxScroll();
            g.method_25294(trackX, listTop(), trackX + 3, listTop() + trackH, SEP_COLOR);
            g.method_25294(trackX, thumbY, trackX + 3, thumbY + thumbH, MUTED_COLOR);
        }
    }

    /** Truncate a string to fit {@code maxW}, appending an ellipsis if it was cut. */
    private String trimToWidth(String s, int maxW) {
        // Text that fits is returned unchanged. Otherwise the cut leaves room for the ellipsis,
        // with the width clamped at 0 for very narrow limits.
        if (field_22793.method_1727(s) <= maxW) return s;
        String ell = "…";
        return field_22793.method_27523(s, Math.max(0, maxW - field_22793.method_1727(ell))) + ell;
    }
}
