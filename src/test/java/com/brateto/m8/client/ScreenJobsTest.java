// Jobs 3, 5 and 7 (client part): the dialogue, quest detail and collect-confirm screens, opened by their
// payloads through the registered receivers, drawn into the draw log and driven by clicks on their widgets.
package com.brateto.m8.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.brateto.m8.client.dialogue.DialogueScreen;
import com.brateto.m8.client.quest.QuestDetailScreen;
import com.brateto.m8.dialogue.payload.CloseDialoguePayload;
import com.brateto.m8.dialogue.payload.DialogueChoicePayload;
import com.brateto.m8.dialogue.payload.OpenDialoguePayload;
import com.brateto.m8.dialogue.payload.OpenDialoguePayload.OptionEntry;
import com.brateto.m8.quest.detail.payload.QuestDetailPayload;
import com.brateto.m8.quest.payload.CollectConfirmPayload;
import com.brateto.m8.quest.payload.CollectConfirmResponsePayload;
import net.minecraft.class_1934;
import net.minecraft.class_339;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/**
 * The static widget and click helpers are also used by MerchantScreenTest.
 */
class ScreenJobsTest {

    /** The nth widget labelled so on the current screen. */
    static class_339 widget(Driver d, String label, int nth) {
        // Matches widgets whose message equals the label exactly; nth counts matches in the
        // screen's child order, and a missing widget fails with the label.
        return d.screen().method_25396().stream()
                .filter(c -> c instanceof class_339 w && w.method_25369().getString().equals(label))
                .map(c -> (class_339) c).skip(nth).findFirst().orElseThrow(() -> new AssertionError("no " + label));
    }

    /** Clicks the middle of the nth widget labelled so; true if the screen took the click. */
    static boolean click(Driver d, String label, int nth) {
        class_339 w = widget(d, label, nth);
        // Clicks the widget's centre, for example x 100 and width 50 give x 125.0.
        return d.click(w.method_46426() + w.method_25368() / 2.0, w.method_46427() + w.method_25364() / 2.0);
    }

    static boolean click(Driver d, String label) {
        return click(d, label, 0);
    }

    @Test
    void dialogueShowsNodeAndSendsChoices() {
        Driver d = Driver.session(class_1934.field_9216);
        UUID npc = UUID.randomUUID();
        // The body is long enough that the dialogue must wrap it over several lines.
        String body = "The road north has been quiet since the rains, but the miners speak of lights "
                + "deep in the old shaft where nobody has worked for years.";
        d.deliver(new OpenDialoguePayload(npc, "Old Bram", "gate", body,
                List.of(new OptionEntry("Ask about lights", 4), new OptionEntry("Trade", 9),
                        new OptionEntry("Farewell", 0)), 35, "Friendly"));
        d.render(0, 0);
        assertTrue(DrawLog.hasText("Old Bram") && DrawLog.hasText("Friendly \u00b7 35rep"));
        List<String> texts = DrawLog.texts();
        // The wrapped body lies between the reputation line and the first option; at 6 px per
        // character and 316 px, each line holds at most 52 characters.
        List<String> lines = texts.subList(texts.indexOf("Friendly \u00b7 35rep") + 1, texts.indexOf("Ask about lights"));
        assertTrue(lines.size() > 1 && lines.stream().allMatch(l -> l.length() * 6 <= 316), lines.toString());
        // Joining the lines with single spaces gives back the body, so wrapping breaks only at
        // spaces and loses no words.
        assertEquals(body, String.join(" ", lines));
        int first = texts.indexOf("Ask about lights");
        assertEquals(List.of("Ask about lights", "Trade", "Farewell"), texts.subList(first, first + 3));

        assertTrue(click(d, "Trade"));
        // A choice sends the node id and that option's number, and the screen stays open for the
        // server's reply.
        assertEquals(List.of(new DialogueChoicePayload(npc, "gate", 9)), d.sent());
        assertInstanceOf(DialogueScreen.class, d.screen());
        assertTrue(d.key(256));
        // Escape sends choice -1 for the same node and closes the screen.
        assertEquals(List.of(new DialogueChoicePayload(npc, "gate", 9), new DialogueChoicePayload(npc, "gate", -1)), d.sent());
        assertNull(d.screen());

        // A close packet closes a dialogue, and leaves any other screen alone.
        d.deliver(new OpenDialoguePayload(npc, "Old Bram", "gate", "Hm.", List.of(), 0, "Neutral"));
        d.deliver(new CloseDialoguePayload());
        assertNull(d.screen());
        d.deliver(new QuestDetailPayload(UUID.randomUUID(), "Ring", "", List.of()));
        d.deliver(new CloseDialoguePayload());
        // A dialogue close packet leaves a quest detail screen open.
        assertInstanceOf(QuestDetailScreen.class, d.screen());
    }

    @Test
    void questDetailPagesAreClamped() {
        Driver d = Driver.session(class_1934.field_9216);
        d.deliver(new QuestDetailPayload(UUID.randomUUID(), "The Lost Ring", "Bring it to the smith.",
                List.of("Found near the well.", "A raven took it east.", "It lies in the crypt.")));
        d.render(0, 0);
        assertTrue(DrawLog.hasText("1 / 3") && DrawLog.hasText("Found near the well.")
                && DrawLog.hasText("Bring it to the smith."));
        click(d, "Next >");
        click(d, "Next >");
        d.render(0, 0);
        assertTrue(DrawLog.hasText("3 / 3") && DrawLog.hasText("It lies in the crypt."));
        // A Next click on the last page keeps it at 3 / 3, and extra Prev clicks stop at page 1.
        click(d, "Next >");
        d.render(0, 0);
        assertTrue(DrawLog.hasText("3 / 3") && DrawLog.hasText("It lies in the crypt."));
        click(d, "< Prev");
        click(d, "< Prev");
        click(d, "< Prev");
        d.render(0, 0);
        assertTrue(DrawLog.hasText("1 / 3") && DrawLog.hasText("Found near the well."));
        assertTrue(d.key(256));
        assertNull(d.screen());

        d.deliver(new QuestDetailPayload(UUID.randomUUID(), "Empty", "", List.of()));
        d.render(0, 0);
        assertTrue(DrawLog.hasText("(No clues collected yet.)"));
        assertFalse(DrawLog.hasText(" / "));
        // With no clues there is no page counter and the screen has no widgets at all.
        assertTrue(d.screen().method_25396().isEmpty());
    }

    @Test
    void collectConfirmRepliesOnlyOnCollect() {
        Driver d = Driver.session(class_1934.field_9216);
        d.deliver(new CollectConfirmPayload(42, "Silver Ring", true));
        d.render(0, 0);
        assertTrue(DrawLog.hasText("Collect Item?") && DrawLog.hasText("Silver Ring")
                && DrawLog.hasText("This trinket will be added to your inventory."));
        assertTrue(click(d, "Collect"));
        // Collect echoes back the id from the request, here 42.
        assertEquals(List.of(new CollectConfirmResponsePayload(42)), d.sent());
        assertNull(d.screen());

        d.deliver(new CollectConfirmPayload(43, "Torn Page", false));
        d.render(0, 0);
        assertTrue(DrawLog.hasText("This clue will be recorded in your quest log."));
        assertTrue(click(d, "Cancel"));
        assertNull(d.screen());
        d.deliver(new CollectConfirmPayload(44, "Torn Page", false));
        assertTrue(d.key(256));
        assertNull(d.screen());
        // Cancel and Escape send nothing, so the only reply is the earlier Collect.
        assertEquals(1, d.sent().size());
    }
}
