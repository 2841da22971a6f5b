/*
 * Checks what quest items do when used and what their helper reads return. Using a parchment, book
 * or trinket on the server prints a framed title line and its content to the player. The helper
 * reads recover the quest and NPC ids and tell whether a stack is a trinket. Stacks come either
 * from QuestCollectibleItem's builders or from withData, which writes raw string keys into a
 * custom-data component on a parchment, so the tests can probe missing, unknown and malformed
 * values. The used helper clears the server player's messages, asserts the use result and returns
 * the printed lines.
 */
package com.brateto.m8.quest;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.ModItems;
import com.brateto.m8.quest.item.QuestCollectibleItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;
import standin.Driver;

/** JOBS.md 18: quest parchments, books and trinkets print their text when used on the server. */
class QuestItemTest {

    /**
     * Parchment titles sit between 25 copies of U+2500; books use 23 copies of U+2550.
     */
    private static final String LINE = "\u2500".repeat(25);
    private static final String DOUBLE = "\u2550".repeat(23);

    /**
     * Keys and values alternate, so the list must have even length; the item is always
     * QUEST_PARCHMENT, whatever type string is stored.
     */
    private static class_1799 withData(String... keysAndValues) {
        class_1799 stack = new class_1799(ModItems.QUEST_PARCHMENT);
        class_2487 tag = new class_2487();
        for (int i = 0; i < keysAndValues.length; i += 2) tag.method_10582(keysAndValues[i], keysAndValues[i + 1]);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        return stack;
    }

    private static List<String> used(Driver d, class_1799 stack) {
        // Cleared first so the returned list holds only this use's lines.
        d.serverPlayer.clearMessages();
        assertEquals(class_1269.field_5812, d.useItem(d.serverPlayer, stack));
        return d.serverPlayer.messages().stream().map(m -> m.text().getString()).toList();
    }

    @Test
    void usePrintsParchmentBookTrinketOrNoContent() {
        Driver d = Driver.session(class_1934.field_9216);
        assertEquals(List.of(LINE + " Old Map " + LINE, "Seek the well."),
                used(d, QuestCollectibleItem.create(ModItems.QUEST_PARCHMENT, "Old Map", "Seek the well.")));
        // A stored type of book switches to the double-line frame even though the stack is a
        // parchment item.
        assertEquals(List.of(DOUBLE + " Tome " + DOUBLE, "Chapter one."),
                used(d, withData("QuestType", "book", "QuestTitle", "Tome", "QuestContent", "Chapter one.")));
        // The book's first line is coloured 0x8B6914.
        assertEquals(0x8B6914, d.serverPlayer.messages().get(0).text().getStyle().getColor().getRgb());
        // A trinket prints an Examining header and then (empty), since createTrinket was given no
        // content.
        assertEquals(List.of("\u2726 Examining: Ring \u2726", "(empty)"),
                used(d, QuestCollectibleItem.createTrinket("Ring", UUID.randomUUID(), UUID.randomUUID())));
        // A stack with no custom data prints only the no-content line.
        assertEquals(List.of("This item has no content."), used(d, new class_1799(ModItems.QUEST_PARCHMENT)));
    }

    @Test
    void missingKeysFallBackAndOnlyTheServerMainHandPrints() {
        Driver d = Driver.session(class_1934.field_9216);
        // No keys at all, and an unknown type: parchment style with the fallbacks.
        assertEquals(List.of(LINE + " Untitled " + LINE, "(empty)"), used(d, withData()));
        // An unknown type such as scroll gets the parchment frame.
        assertEquals(List.of(LINE + " Note " + LINE, "x"),
                used(d, withData("QuestType", "scroll", "QuestTitle", "Note", "QuestContent", "x")));
        // The client side succeeds without printing; the off hand passes.
        class_1799 stack = QuestCollectibleItem.create(ModItems.QUEST_PARCHMENT, "T", "C");
        // Used by d.player rather than d.serverPlayer, the item still returns field_5812 but
        // prints nothing.
        assertEquals(class_1269.field_5812, d.useItem(d.player, stack));
        assertTrue(d.player.messages().isEmpty());
        d.serverPlayer.clearMessages();
        // Called straight on the item with field_5810 instead of through Driver.useItem, it
        // returns field_5811.
        assertEquals(class_1269.field_5811,
                stack.method_7909().method_7836(d.serverLevel, d.serverPlayer, class_1268.field_5810));
        assertTrue(d.serverPlayer.messages().isEmpty());
    }

    @Test
    void idsAndTrinketTypeReadBackWhatWasStored() {
        UUID quest = UUID.randomUUID();
        UUID npc = UUID.randomUUID();
        class_1799 trinket = QuestCollectibleItem.createTrinket("Ring", quest, npc);
        assertTrue(QuestCollectibleItem.isTrinket(trinket));
        assertEquals(quest, QuestCollectibleItem.questId(trinket));
        assertEquals(npc, QuestCollectibleItem.targetNpcId(trinket));
        // The trinket's display name is its title.
        assertEquals("Ring", trinket.method_7964().getString());

        class_1799 parchment = QuestCollectibleItem.create(ModItems.QUEST_PARCHMENT, "T", "C");
        assertFalse(QuestCollectibleItem.isTrinket(parchment));
        assertNull(QuestCollectibleItem.questId(parchment));
        assertNull(QuestCollectibleItem.targetNpcId(parchment));
        // create() on the trinket item stores the trinket type, but no ids.
        class_1799 plainTrinket = QuestCollectibleItem.create(ModItems.QUEST_TRINKET, "T", "C");
        // The type stored by create, not the ids, is what makes isTrinket true here.
        assertTrue(QuestCollectibleItem.isTrinket(plainTrinket));
        assertNull(QuestCollectibleItem.questId(plainTrinket));
        // The stored type decides, not the item.
        assertTrue(QuestCollectibleItem.isTrinket(withData("QuestType", "trinket")));

        // A malformed id and an empty string both read back as null rather than throwing.
        class_1799 malformed = withData("QuestId", "not-a-uuid", "TargetNpcId", "");
        assertNull(QuestCollectibleItem.questId(malformed));
        assertNull(QuestCollectibleItem.targetNpcId(malformed));
        // Each id is read from its own key, so an NPC id alone gives no quest id.
        class_1799 npcOnly = withData("TargetNpcId", npc.toString());
        assertNull(QuestCollectibleItem.questId(npcOnly));
        assertEquals(npc, QuestCollectibleItem.targetNpcId(npcOnly));
        // field_8037 and a bare trinket stack with no data give null ids, and field_8037 is not a
        // trinket.
        assertNull(QuestCollectibleItem.questId(class_1799.field_8037));
        assertNull(QuestCollectibleItem.targetNpcId(new class_1799(ModItems.QUEST_TRINKET)));
        assertFalse(QuestCollectibleItem.isTrinket(class_1799.field_8037));
    }
}
