// The spellbook (JOBS.md 12) from the C key through the registered receivers, and the rules it rests on.
package com.brateto.m8.surface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.brateto.m8.surface.client.SpellCastScreen;
import com.brateto.m8.surface.client.SpellClientManager;
import com.brateto.m8.surface.payload.CastResultPayload;
import com.brateto.m8.surface.payload.CastSpellPayload;
import com.brateto.m8.surface.payload.KnownSpellsPayload;
import com.brateto.m8.surface.payload.KnownSpellsPayload.Entry;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1934;
import net.minecraft.class_304;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/**
 * Each test drives the client through the key binding, clicks, typing and delivered payloads at a
 * 480x270 GUI, then checks what is drawn, what is sent and what the overlay shows.
 */
class SpellbookJobTest {

    // GUI 480x270 puts the 300x220 panel at (90, 25): list rows from y 127, 12 px each.
    private static final int ROW_X = 110, ROW0_Y = 129, CAST_X = 330, CAST_Y = 70, SEARCH_X = 265, SEARCH_Y = 112;

    /**
     * SpellClientManager.clear() runs before the press, so no known spells from an earlier test
     * show in the new screen.
     */
    private static Driver open(class_1934 mode) {
        Driver d = Driver.session(mode);
        d.guiSize(480, 270);
        SpellClientManager.clear();
        d.press(spellbookKey());
        d.tick();
        return d;
    }

    /**
     * Finds the registered binding by its name; orElseThrow fails at once if it was never
     * registered.
     */
    private static class_304 spellbookKey() {
        return KeyBindingHelper.keyBindings().stream()
                .filter(b -> b.name().equals("key.brateto.spellbook")).findFirst().orElseThrow();
    }

    /**
     * Arguments alternate phrase and title, e.g. ("ignis flare", "Fire") becomes one Entry.
     */
    private static KnownSpellsPayload spells(String... phraseTitle) {
        List<Entry> out = new ArrayList<>();
        for (int i = 0; i < phraseTitle.length; i += 2) out.add(new Entry(phraseTitle[i], phraseTitle[i + 1]));
        return new KnownSpellsPayload(out);
    }

    /**
     * Renders a fresh frame and returns the first drawn text that starts with prefix, or null.
     */
    private static DrawLog.Entry text(Driver d, String prefix) {
        return d.render(0, 0).stream().filter(e -> e.text() != null && e.text().startsWith(prefix))
                .findFirst().orElse(null);
    }

    @Test
    void spellbookRunsFromTheKey() {
        Driver d = Driver.session(class_1934.field_9216);
        d.guiSize(480, 270);
        d.press(spellbookKey());
        assertNull(d.screen(), "a press alone opens nothing before the tick");
        d.tick();
        // assertInstanceOf returns the screen, kept to check that the same instance stays open
        // later.
        class_437 screen = assertInstanceOf(SpellCastScreen.class, d.screen());

        d.deliver(spells("ignis flare", "Fire", "aqua veil", "Water", "terra grip", "Earth"));
        d.render(0, 0);
        // Each known spell is listed as "▸ phrase" in the order delivered.
        assertEquals(List.of("▸ ignis flare", "▸ aqua veil", "▸ terra grip"),
                DrawLog.texts().stream().filter(t -> t.startsWith("▸")).toList());

        d.click(SEARCH_X, SEARCH_Y);
        // WAT matches aqua veil only through its title Water, so the search ignores case and looks
        // at titles.
        d.type("WAT");
        d.render(0, 0);
        assertEquals(List.of("▸ aqua veil"), DrawLog.texts().stream().filter(t -> t.startsWith("▸")).toList());

        // Row 0 at y 129 is the filtered list's only entry, aqua veil.
        d.click(ROW_X, ROW0_Y);
        assertEquals(List.of(), d.sent(), "a row click only fills the field");
        assertEquals(68f, text(d, "aqua veil").y(), "drawn in the incantation field");

        d.click(CAST_X, CAST_Y);
        // Two Cast clicks send a single payload; after the first, the waiting text is drawn.
        d.click(CAST_X, CAST_Y);
        assertEquals(List.of(new CastSpellPayload("aqua veil")), d.sent());
        assertTrue(text(d, "The words hang in the air") != null);

        d.deliver(new CastResultPayload(false, "The words fizzle.", 100));
        assertSame(screen, d.screen());
        DrawLog.Entry status = text(d, "The words fizzle.");
        // The 100-tick cooldown is shown in whole seconds; the pattern accepts 4s or 5s, and the
        // status is drawn in 0xFFCC7777.
        assertTrue(status.text().matches("The words fizzle\\. \\([45]s\\)"), status.text());
        assertEquals(0xFFCC7777, status.color());

        d.deliver(new CastResultPayload(true, "A veil of water rises.", 0));
        // A successful result closes the screen and puts its message in the overlay.
        assertNull(d.screen());
        assertEquals("A veil of water rises.", d.client.overlayMessage.getString());

        // In field_9215 the key opens nothing and the overlay gives the reason.
        d.gameMode(class_1934.field_9215);
        d.press(spellbookKey());
        d.tick();
        assertNull(d.screen());
        assertEquals("Your spellbook stays shut outside adventure mode.", d.client.overlayMessage.getString());

        // Disconnecting empties the known-spell list.
        d.disconnect();
        assertEquals(List.of(), SpellClientManager.known());
    }

    @Test
    void keyOpensInAdventureAndCreativeOnlyAndDropsRejectedPresses() {
        // In field_9220 the key opens the screen; key 256 closes it.
        Driver d = open(class_1934.field_9220);
        class_437 screen = assertInstanceOf(SpellCastScreen.class, d.screen());
        d.press(spellbookKey());
        d.tick();
        assertSame(screen, d.screen(), "a press with a screen open is ignored");
        d.key(256);
        assertNull(d.screen());
        d.tick();
        assertNull(d.screen(), "the ignored press was dropped, not deferred");

        // In field_9219 the key opens nothing.
        assertNull(open(class_1934.field_9219).screen());
    }

    @Test
    void listSearchScrollAndRelayout() {
        Driver d = open(class_1934.field_9216);
        assertTrue(text(d, "No spells yet") != null);

        List<String> many = new ArrayList<>();
        // Eleven spells, word 0 to word 10, titled Even or Odd by index.
        for (int i = 0; i < 11; i++) { many.add("word " + i); many.add(i % 2 == 0 ? "Even" : "Odd"); }
        d.deliver(spells(many.toArray(String[]::new)));
        // Five scroll steps are asked for but the offset stops at 3, since 11 spells with 8
        // visible rows allow 11 - 8 = 3, so row 0 becomes word 3.
        for (int i = 0; i < 5; i++) d.scroll(ROW_X, ROW0_Y, -1);
        d.click(ROW_X, ROW0_Y);
        assertEquals("▸ word 3", text(d, "▸").text(), "scroll stops at 11 - 8 rows");
        assertTrue(text(d, "word 3") != null);
        // ROW0_Y + 96 is one row past the eighth, outside the list, so the incantation keeps word
        // 3.
        d.click(ROW_X, ROW0_Y + 12 * 7 + 12);
        assertTrue(text(d, "word 3") != null, "below the list nothing is picked");

        d.click(SEARCH_X, SEARCH_Y);
        // "  odd " still matches the five Odd spells (word 1, 3, 5, 7, 9), so the query is trimmed
        // and case-blind; with 5 matches and 8 rows no scroll is possible, so offset 3 clamps to 0
        // and word 1 comes first.
        d.type("  odd ");
        assertEquals("▸ word 1", text(d, "▸").text(), "the shrunk list clamps the scroll");
        assertEquals(5, DrawLog.texts().stream().filter(t -> t.startsWith("▸")).count());
        d.guiSize(500, 280);
        assertEquals(5, d.render(0, 0).stream().filter(e -> e.text() != null && e.text().startsWith("▸")).count(),
                "a relayout keeps the search");
        assertTrue(text(d, "word 3") != null, "and the incantation");
        // A point 10 right and 5 down of the old search spot still lands in the field after the
        // relayout; adding x leaves a query that matches nothing.
        d.click(SEARCH_X + 10, SEARCH_Y + 5);
        d.type("x");
        assertTrue(text(d, "No known spell matches the search.") != null);
    }

    @Test
    void castGuardsAndCooldown() {
        Driver d = open(class_1934.field_9216);
        // Key 257 with an empty field, then three spaces typed after a Cast click and 257 again,
        // send nothing.
        d.key(257);
        d.click(CAST_X, CAST_Y);
        d.type("   ");
        d.key(257);
        assertEquals(List.of(), d.sent(), "a blank phrase is never cast");

        // lux is typed, then the search field takes focus, where 257 does not cast.
        d.type("lux");
        d.click(SEARCH_X, SEARCH_Y);
        d.key(257);
        assertEquals(List.of(), d.sent(), "Enter casts only from the incantation field");

        d.key(256);
        // After 256 closes the screen, the cooldown message goes to the overlay; reopening shows
        // the time left.
        d.deliver(new CastResultPayload(false, "Too soon.", 100));
        assertEquals("Too soon.", d.client.overlayMessage.getString(), "with no screen the player is told");
        d.press(spellbookKey());
        d.tick();
        assertTrue(text(d, "Your focus returns in ").text().matches("Your focus returns in [45]s\\."));
        d.type("lux");
        // Both 257 and the Cast button stay inert during the 100-tick cooldown.
        d.key(257);
        d.click(CAST_X, CAST_Y);
        assertEquals(List.of(), d.sent(), "no cast while cooling down");

        // A result with 0 ticks ends the cooldown while the screen stays open, so the next 257
        // casts lux.
        d.deliver(new CastResultPayload(false, "Calm again.", 0));
        assertNull(text(d, "Your focus returns"), "zero ticks clear the cooldown");
        d.key(257);
        // d.sent(CastSpellPayload.class) keeps only cast payloads.
        assertEquals(List.of(new CastSpellPayload("lux")), d.sent(CastSpellPayload.class));
    }
}
