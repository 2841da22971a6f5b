// The puzzle message and dungeon-complete HUDs (JOBS.md 9) through their receivers and HUD elements,
// timed on level ticks, and the word wrapping the puzzle message rests on.
package com.brateto.m8.dungeon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.brateto.m8.dungeon.model.WordWrapper;
import com.brateto.m8.dungeon.sync.DungeonCompletePayload;
import com.brateto.m8.dungeon.sync.PuzzleMessagePayload;
import net.minecraft.class_1934;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

class DungeonHudTest {

    /**
     * Renders one frame and keeps text entries whose low 24 colour bits equal rgb, so alpha is
     * ignored and a line still matches while it fades.
     */
    private static List<DrawLog.Entry> lines(Driver d, int rgb) {
        return d.render(0, 0).stream()
                .filter(e -> "text".equals(e.kind()) && (e.color() & 0xFFFFFF) == rgb).toList();
    }

    private static void ticks(Driver d, int n) {
        for (int i = 0; i < n; i++) d.tick();
    }

    @Test
    void puzzleMessageWrapsCentresAt60PercentAndFades() {
        Driver d = Driver.session(class_1934.field_9216);
        d.guiSize(480, 270);
        String msg = "The third lever hums softly. Two more wait behind the sealed door to the east.";
        d.deliver(new PuzzleMessagePayload(msg));
        List<DrawLog.Entry> shown = lines(d, 0xCC88FF);
        // The 78-character message splits into lines of 49 and 28 characters.
        assertEquals(List.of("The third lever hums softly. Two more wait behind", "the sealed door to the east."),
                shown.stream().map(DrawLog.Entry::text).toList());
        // 60% of 270 is 162, less half of two 11 px lines; each line centred on x 240.
        assertEquals(151f, shown.get(0).y());
        assertEquals(162f, shown.get(1).y());
        // Widths count 6 px per character: the 49-character line is 294 px wide, so it starts at
        // 240 - 147 = 93.
        assertEquals(240 - 49 * 6 / 2f, shown.get(0).x());
        assertEquals(240 - 28 * 6 / 2f, shown.get(1).x());
        // Right after delivery, alpha is 0x01 rather than zero, so the line is drawn from the
        // first frame.
        assertEquals(0x01, shown.get(0).color() >>> 24, "fading in");

        ticks(d, 10);
        assertEquals(0xFF, lines(d, 0xCC88FF).get(0).color() >>> 24);
        ticks(d, 119);
        assertEquals(2, lines(d, 0xCC88FF).size(), "still fading out at tick 129");
        // Tick 130 ends the message, so its whole life is 130 ticks counted from delivery.
        d.tick();
        assertEquals(List.of(), lines(d, 0xCC88FF));
    }

    @Test
    void dungeonCompleteCentresLinesAt40PercentAndFades() {
        Driver d = Driver.session(class_1934.field_9216);
        d.guiSize(480, 270);
        d.deliver(new DungeonCompletePayload("Dungeon Complete!\nThe crypt falls silent"));
        ticks(d, 10);
        // Keeping lines above y 135, the middle of the 270 px GUI, drops any gold text drawn on
        // the lower half.
        List<DrawLog.Entry> shown = lines(d, 0xFFD700).stream().filter(e -> e.y() < 135).toList();
        assertEquals(List.of("Dungeon Complete!", "The crypt falls silent"),
                shown.stream().map(DrawLog.Entry::text).toList());
        // 40% of 270 is 108; two 11 px lines take 22, so the first line starts at 108 - 11 = 97
        // and the second sits at 108.
        assertEquals(97f, shown.get(0).y());
        assertEquals(108f, shown.get(1).y());
        // "Dungeon Complete!" is 17 characters, or 102 px, so it starts at 240 - 51 = 189.
        assertEquals(240 - 17 * 6 / 2, shown.get(0).x());
        assertEquals(0xFF, shown.get(0).color() >>> 24);

        ticks(d, 59);
        assertEquals(2, lines(d, 0xFFD700).stream().filter(e -> e.y() < 135).count());
        d.tick();
        assertTrue(lines(d, 0xFFD700).stream().noneMatch(e -> e.y() < 135), "gone after 70 ticks");
    }

    @Test
    void hiddenGuiShowsNothingButTimeRunsOn() {
        Driver d = Driver.session(class_1934.field_9216);
        d.deliver(new PuzzleMessagePayload("Puzzle solved!"));
        // With field_1842 set to true, no puzzle line is expected to be drawn.
        d.client.field_1690.field_1842 = true;
        assertEquals(List.of(), lines(d, 0xCC88FF));
        // These 130 ticks pass while hidden and use up the whole message life, so clearing the
        // flag reveals nothing.
        ticks(d, 130);
        d.client.field_1690.field_1842 = false;
        assertEquals(List.of(), lines(d, 0xCC88FF), "expired unseen");

        d.deliver(new PuzzleMessagePayload("First"));
        // A second delivery replaces the first instead of queuing behind it.
        d.deliver(new PuzzleMessagePayload("Second"));
        assertEquals(List.of("Second"), lines(d, 0xCC88FF).stream().map(DrawLog.Entry::text).toList());
    }

    @Test
    void wordWrapperRules() {
        assertEquals(List.of("ab cd", "ef"), WordWrapper.wrap("ab cd ef", 5));
        assertEquals(List.of("ab", "cdefg", "hij k"), WordWrapper.wrap("ab cdefghij k", 5),
                "a long word is cut at the limit; its tail goes on as a word");
        // Both \n and \r\n break lines, and the empty line between them survives as an empty
        // string.
        assertEquals(List.of("one", "", "two", "three"), WordWrapper.wrap("one\n\ntwo\r\nthree", 10));
        assertEquals(List.of("a b"), WordWrapper.wrap("  a   b ", 5), "spaces at the edges and in runs drop");
        assertEquals(List.of("hello"), WordWrapper.wrap("hello", 5));
        // Empty input gives one empty line, not an empty list.
        assertEquals(List.of(""), WordWrapper.wrap("", 50));
    }
}
