// The player stats HUD (JOBS.md 8) and the Rift toast (JOBS.md 10), through the registered receivers,
// HUD element and toast manager. The HUD times its roll and fades on the wall clock; the tests move the
// recorded change times back instead of sleeping.
package com.brateto.m8.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import com.brateto.m8.coins.sync.CoinBalancePayload;
import com.brateto.m8.resource.ResourceOpenPayload;
import com.brateto.m8.xp.PlayerXpPayload;
import com.brateto.m8.xp.XpClientManager;
import com.brateto.m8.xp.XpGainPayload;
import net.minecraft.class_1934;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

class PlayerStatsHudTest {

    // GUI 480x270: the coin tally is drawn at (167, 217), the level number at (325, 217).
    private static Driver session() throws Exception {
        Driver d = Driver.session(class_1934.field_9216);
        d.guiSize(480, 270);
        set("lastSeenBalance", Long.MIN_VALUE); // as after start: no balance seen yet
        set("deltaAmount", 0L);
        set("changeTimeMillis", 0L);
        return d;
    }

    /**
     * Looks up a declared field by name and opens it to reflection. This reaches the overlay's and
     * the XP manager's static timing state whether or not that state is public.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * The null receiver works only because the overlay's field is static.
     */
    private static void set(String name, long value) throws Exception {
        field(PlayerStatsHudOverlay.class, name).setLong(null, value);
    }

    /** Moves a recorded wall-clock time back, as if ms had passed since. */
    private static void age(Class<?> owner, String name, long ms) throws Exception {
        // Subtracting from the stored timestamp makes the code see an older change. For example, a
        // change stamped at 10,000 ms and aged by 600 reads as 9,400, so the next render behaves
        // as if 600 ms had passed.
        Field f = field(owner, name);
        f.setLong(null, f.getLong(null) - ms);
    }

    /**
     * Returns the first text entry drawn at exactly (x, y), one of the fixed slots named above. It
     * returns null when nothing is drawn there, which lets the tests assert that something is
     * absent.
     */
    private static DrawLog.Entry at(List<DrawLog.Entry> log, float x, float y) {
        return log.stream().filter(e -> "text".equals(e.kind()) && e.x() == x && e.y() == y)
                .findFirst().orElse(null);
    }

    /**
     * Matches on text alone, at any position, for elements that move, such as the rising delta.
     */
    private static DrawLog.Entry text(List<DrawLog.Entry> log, String text) {
        return log.stream().filter(e -> text.equals(e.text())).findFirst().orElse(null);
    }

    @Test
    void statsHudShowsBalanceRollDeltaLevelAndXpGain() throws Exception {
        Driver d = session();
        // This is the first balance after the reset, so there is no earlier value to roll from and
        // no delta to draw.
        d.deliver(new CoinBalancePayload(120));
        List<DrawLog.Entry> log = d.render(0, 0);
        assertEquals("120", at(log, 167, 217).text());
        assertEquals(0xFFFFD700, at(log, 167, 217).color());
        assertNull(at(log, 189, 217), "first sighting draws no delta");
        assertTrue(log.stream().anyMatch(e -> "brateto:coin".equals(e.id())), "the coin icon");
        assertTrue(log.stream().noneMatch(DrawLog.Entry::missing), log.toString());

        // A rise of 30. On the next frame the tally still reads 120 and takes the gain colour. The
        // +30 sits beside it at x 189 in the same colour.
        d.deliver(new CoinBalancePayload(150));
        log = d.render(0, 0);
        assertEquals("120", at(log, 167, 217).text(), "the roll starts from the shown value");
        assertEquals(0xFF55FF66, at(log, 167, 217).color());
        assertEquals(0xFF55FF66, at(log, 189, 217).color());
        assertEquals("+30", at(log, 189, 217).text());

        // At 600 ms after the change the tally must lie strictly between 120 and 150, so the roll
        // interpolates rather than jumping.
        age(PlayerStatsHudOverlay.class, "changeTimeMillis", 600);
        long mid = Long.parseLong(at(d.render(0, 0), 167, 217).text());
        assertTrue(mid > 120 && mid < 150, "mid-roll " + mid);

        // After a further 1100 ms, 1700 in all, the roll has ended at 150. The delta is still
        // drawn but has moved off its slot, so it is found by its text.
        age(PlayerStatsHudOverlay.class, "changeTimeMillis", 1100);
        log = d.render(0, 0);
        assertEquals("150", at(log, 167, 217).text());
        DrawLog.Entry delta = text(log, "+30");
        // The alpha is the top byte of the ARGB colour. It must be partly transparent, neither 0
        // nor 0xFF.
        int alpha = delta.color() >>> 24;
        assertTrue(alpha > 0 && alpha < 0xFF && delta.y() < 217, "fading and rising: " + delta);
        // After 400 ms more, 2100 in all, the delta is no longer drawn.
        age(PlayerStatsHudOverlay.class, "changeTimeMillis", 400);
        assertNull(text(d.render(0, 0), "+30"));

        // The XP payloads go to the XP manager, not the overlay. The level slot and the two gain
        // lines come from that delivered state.
        d.deliver(new PlayerXpPayload(500, 2));
        d.deliver(new XpGainPayload(250, 2500));
        log = d.render(0, 0);
        assertEquals("2", at(log, 325, 217).text());
        assertNotNull(text(log, "+250 XP"));
        assertNotNull(text(log, "500 -> 3000"));
        assertTrue(log.stream().anyMatch(e -> "fill".equals(e.kind()) && e.x2() - e.x() == 11
                && e.color() == 0xFFFFD700), "a sixth of the 64 px bar filled");
        // The gain lines are timed on the XP manager's own timestamp. Ageing it by 6000 ms removes
        // both lines.
        age(XpClientManager.class, "lastGainTimeMillis", 6000);
        log = d.render(0, 0);
        assertNull(text(log, "+250 XP"));
        assertNull(text(log, "500 -> 3000"));
    }

    @Test
    void statsHudLossColourRowsAndWhenHidden() throws Exception {
        Driver d = session();
        d.deliver(new CoinBalancePayload(150));
        // Rendering the 150 before the drop makes the second delivery a change of -50 from a
        // balance already shown.
        d.render(0, 0);
        d.deliver(new CoinBalancePayload(100));
        List<DrawLog.Entry> log = d.render(0, 0);
        assertEquals(0xFFFF5555, text(log, "-50").color());
        assertEquals(0xFFFF5555, at(log, 167, 217).color());

        d.player.method_5855(100); // under water: the right cluster moves up a row
        assertNotNull(at(d.render(0, 0), 325, 207));

        // Each check looks for item draws, so with the GUI hidden not even the coin icon is drawn.
        d.client.field_1690.field_1842 = true;
        assertTrue(d.render(0, 0).stream().noneMatch(e -> "item".equals(e.kind())), "GUI hidden");
        d.client.field_1690.field_1842 = false;
        // Each of the three other game modes also draws no item. The session's own mode is the one
        // that showed them above.
        for (class_1934 mode : List.of(class_1934.field_9215, class_1934.field_9220, class_1934.field_9219)) {
            d.gameMode(mode);
            assertTrue(d.render(0, 0).stream().noneMatch(e -> "item".equals(e.kind())), mode.toString());
        }
    }

    @Test
    void riftToastShowsMinutesAndUpdatesInPlace() {
        // Only the toast is checked here, so this test builds its own session without the balance
        // reset.
        Driver d = Driver.session(class_1934.field_9216);
        d.guiSize(480, 270);
        d.deliver(new ResourceOpenPayload(5));
        List<DrawLog.Entry> log = d.render(0, 0);
        // At a GUI width of 480, the title's left edge sits at x 338.
        assertEquals(338f, text(log, "The Rift is open").x());
        assertNotNull(text(log, "Closes in 5 min"));

        // A second open message rewrites the showing toast. The title is still drawn once, and the
        // old minute line is gone.
        d.deliver(new ResourceOpenPayload(3));
        log = d.render(0, 0);
        assertEquals(1, log.stream().filter(e -> "The Rift is open".equals(e.text())).count());
        assertNotNull(text(log, "Closes in 3 min"));
        assertNull(text(log, "Closes in 5 min"));
    }
}
