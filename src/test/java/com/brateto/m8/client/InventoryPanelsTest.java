/*
 * Drives the adventure-mode inventory through Driver and checks, through DrawLog, two side panels:
 * a quest panel left of the inventory fed by ActiveQuestsPayload, and a mount panel right of it
 * fed by MountListPayload. All positions follow from a 427×240 GUI, which places the inventory
 * image at 125,37. Each test renders, hovers, clicks, scrolls or presses keys, then asserts on
 * drawn entries or on the payloads sent back. Both tests then switch to survival to see the panels
 * disappear, and disconnect and open a new session to check that no panel state carries over.
 */
package com.brateto.m8.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brateto.m8.mount.payload.MountListPayload;
import com.brateto.m8.mount.payload.RecallMountPayload;
import com.brateto.m8.mount.payload.SelectMountPayload;
import com.brateto.m8.quest.detail.payload.ActiveQuestsPayload;
import com.brateto.m8.quest.detail.payload.QuestDetailPayload;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1934;
import net.minecraft.class_304;
import net.minecraft.class_490;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 6 and 11: the quest panel left of the adventure inventory and the mount panel right of it. */
class InventoryPanelsTest {

    /**
     * Both panels draw this same texture.
     */
    private static final String PANEL = "brateto:textures/gui/container/quest_panel.png";

    /** A session in the mode with the inventory open as the game opens it (427×240: image at 125,37). */
    private static Driver inventory(class_1934 mode) {
        // Sets the GUI size before opening the screen, so the screen lays out at 427×240.
        Driver d = Driver.session(mode);
        d.guiSize(427, 240);
        d.client.method_1507(new class_490());
        return d;
    }

    /**
     * Fails with the whole log, so a misplaced or renamed text is easy to find.
     */
    private static DrawLog.Entry text(List<DrawLog.Entry> log, String s) {
        return log.stream().filter(e -> s.equals(e.text())).findFirst()
                .orElseThrow(() -> new AssertionError("no \"" + s + "\" in " + log));
    }

    /**
     * Requires the texture to have been found among the resources, not just drawn at the spot.
     */
    private static boolean drawn(List<DrawLog.Entry> log, String id, float x, float y) {
        return log.stream().anyMatch(e -> id.equals(e.id()) && e.x() == x && e.y() == y && !e.missing());
    }

    /**
     * Takes the three texts that follow the "Mounts" header in the last frame, that is, the three
     * visible rows.
     */
    private static List<String> rows() {
        List<String> texts = DrawLog.texts();
        int at = texts.indexOf("Mounts");
        return texts.subList(at + 1, at + 4);
    }

    /**
     * Position and color are compared as one list, so a failure reports all three values together.
     */
    private static void assertAt(DrawLog.Entry e, float x, float y, int color) {
        assertEquals(List.of(x, y, color), List.of(e.x(), e.y(), e.color()), e.toString());
    }

    @Test
    void activeQuestsPanelListsQuestsWithPopupAndEmptiesOnDisconnect() {
        Driver d = inventory(class_1934.field_9216);
        d.deliver(new ActiveQuestsPayload(List.of(
                new QuestDetailPayload(UUID.randomUUID(), "Lost Ring", "Ask the smith.", List.of("Mud by the well.")),
                new QuestDetailPayload(UUID.randomUUID(), "The Extremely Long Quest Of Doom", "", List.of()))));

        // Panel 117×83 whose right edge is 4 px inside the inventory's left: x 12, y 41; rows 12 px apart.
        List<DrawLog.Entry> log = d.render(0, 0);
        // 12 + 117 = 129, which is four pixels past the inventory's left edge at 125.
        assertTrue(drawn(log, PANEL, 12, 41), log.toString());
        // The header sits 9 px in from the panel's left and 10 px below its top: 12 + 9 = 21 and
        // 41 + 10 = 51.
        assertAt(text(log, "Active Quests"), 21, 51, 0xFFFFD700);
        assertAt(text(log, "Lost Ring"), 21, 66, 0xFFAAAAAA);
        // The name is cut and given "..." so that it ends by x 123, six pixels short of the
        // panel's right edge at 129.
        DrawLog.Entry longName = text(log, "The Extremely ...");
        assertAt(longName, 21, 78, 0xFFAAAAAA);
        assertTrue(longName.x2() <= 12 + 117 - 6, "ellipsised within the row");
        assertFalse(DrawLog.hasText("Mud by the well."), "no popup without hover");

        // Hovering the first row: white row, popup beside the cursor with name, clue page and hook.
        log = d.render(30, 70);
        assertEquals(0xFFFFFFFF, text(log, "Lost Ring").color());
        // The popup is offset from the cursor: 30 + 18 = 48 and 70 + 10 = 80.
        assertAt(text(log, "Mud by the well."), 48, 80, 0xFFFFFFFF);
        assertAt(text(log, "Ask the smith."), 48, 90, 0xFFFFD700);
        // The hovered name appears twice: once in its row and once as the popup title.
        assertEquals(2, DrawLog.texts().stream().filter("Lost Ring"::equals).count());
        // The second row has no clues: the placeholder; its 1 px band edge belongs to that row alone.
        log = d.render(30, 77);
        assertTrue(DrawLog.hasText("(No clues collected yet.)"));
        // With the second row hovered, the first goes back to grey.
        assertEquals(0xFFAAAAAA, text(log, "Lost Ring").color());
        assertFalse(DrawLog.hasText("Mud by the well."));

        // Survival inventory: no panel at all.
        d.gameMode(class_1934.field_9215);
        assertFalse(d.render(0, 0).stream().anyMatch(e -> PANEL.equals(e.id())) || DrawLog.hasText("Active Quests"));

        d.deliver(new ActiveQuestsPayload(List.of(
                new QuestDetailPayload(UUID.randomUUID(), "Kept", "", List.of()))));
        // Disconnecting drops the delivered list, so the new session's panel starts empty.
        d.disconnect();
        d = inventory(class_1934.field_9216);
        d.render(0, 0);
        assertFalse(DrawLog.hasText("Kept"));
        // The empty message is drawn as two lines, in this order, right after the header.
        assertTrue(java.util.Collections.indexOfSubList(DrawLog.texts(), List.of("Active Quests", "There are no", "active quests")) >= 0);
    }

    @Test
    void mountPanelSelectsScrollsAndRecallsByKey() {
        Driver d = inventory(class_1934.field_9216);
        d.deliver(new MountListPayload(List.of(new MountListPayload.Entry("a", "Alpha"),
                new MountListPayload.Entry("b", "Bravo"), new MountListPayload.Entry("c", "Charlie"),
                new MountListPayload.Entry("d", "Delta")), "b"));

        // Panel right of the inventory, overlapping it by 4 px: x 297, y 33; three rows from y 58, 13 px apart.
        List<DrawLog.Entry> log = d.render(0, 0);
        // 125 + 176 = 301 is the inventory's right edge, and 301 - 4 = 297; the panel's top is 37
        // - 4 = 33.
        assertTrue(drawn(log, PANEL, 297, 33), log.toString());
        assertAt(text(log, "Mounts"), 306, 43, 0xFFFFD700);
        assertAt(text(log, "Alpha"), 306, 58, 0xFFAAAAAA);
        assertAt(text(log, "◆ Bravo"), 306, 71, 0xFFFFD700);
        assertAt(text(log, "Charlie"), 306, 84, 0xFFAAAAAA);
        // The selected row has a translucent gold band one pixel above its text.
        assertTrue(log.stream().anyMatch(e -> "fill".equals(e.kind()) && e.y() == 70 && e.color() == 0x55FFD700));
        // Only three rows fit, so the fourth entry is hidden until the list is scrolled.
        assertFalse(DrawLog.hasText("Delta"));

        d.click(320, 60);
        d.click(320, 72);
        d.click(320, 100);  // below the list: nothing
        d.click(200, 60);   // on the inventory: nothing
        // Clicking an unselected row sends its id, and clicking the already selected row sends an
        // empty id; misses send nothing.
        assertEquals(List.of("a", ""), d.sent(SelectMountPayload.class).stream().map(SelectMountPayload::defId).toList());

        assertFalse(d.scroll(320, 70, -1), "the panel takes the scroll");
        d.render(0, 0);
        // One scroll step moves the window down by a single row.
        assertEquals(List.of("◆ Bravo", "Charlie", "Delta"), rows());
        // y 86 lands on the third visible row, which is now the fourth entry.
        d.click(320, 86);
        assertEquals("d", d.sent(SelectMountPayload.class).get(2).defId());
        d.scroll(320, 70, -1);  // already at the end: clamped
        d.render(0, 0);
        assertEquals(List.of("◆ Bravo", "Charlie", "Delta"), rows());

        class_304 recall = KeyBindingHelper.keyBindings().stream()
                .filter(k -> k.name().equals("key.brateto.recall_mount")).findFirst().orElseThrow();
        // Empties any presses that are still queued, so that the counts below start from zero.
        while (recall.method_1436()) { /* presses left by other tests */ }
        d.press(recall);
        d.press(recall);
        d.tick();
        // Two presses before a single tick give two recall payloads, so each queued press is
        // handled.
        assertEquals(2, d.sent(RecallMountPayload.class).size());
        d.client.field_1724 = null;
        d.press(recall);
        d.tick();
        d.client.field_1724 = d.player;
        d.tick();
        // A press made while there is no player is consumed and not replayed once the player
        // returns.
        assertEquals(2, d.sent(RecallMountPayload.class).size(), "a press without a player is dropped");

        // Survival: hidden and deaf to clicks.
        d.gameMode(class_1934.field_9215);
        d.render(0, 0);
        d.click(320, 60);
        assertFalse(DrawLog.hasText("Mounts"));
        // Still the three selections from before; the hidden panel ignored the click.
        assertEquals(3, d.sent(SelectMountPayload.class).size());

        d.disconnect();
        d = inventory(class_1934.field_9216);
        d.render(0, 0);
        // The mount list does not outlast the session: with no list delivered, the panel is not
        // drawn at all.
        assertFalse(DrawLog.hasText("Mounts"));
    }
}
