/*
 * Checks BoundItems.isBound on a set of stacks. The port key and a created trinket count as bound.
 * A quest parchment, a coin, a port key stack of count zero, the empty stack constant and null do
 * not.
 */
package com.brateto.m8.item;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.ModItems;
import com.brateto.m8.quest.item.QuestCollectibleItem;

import java.util.UUID;

import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

/** JOBS.md 18: the port key and quest trinkets are bound to the player; nothing else is. */
class BoundItemsTest {

    @Test
    void portKeyAndTrinketsAreBound() {
        assertTrue(BoundItems.isBound(new class_1799(ModItems.PORT_KEY)));
        assertTrue(BoundItems.isBound(QuestCollectibleItem.createTrinket("Ring", UUID.randomUUID(), UUID.randomUUID())));
        assertFalse(BoundItems.isBound(QuestCollectibleItem.create(ModItems.QUEST_PARCHMENT, "T", "C")));
        assertFalse(BoundItems.isBound(new class_1799(ModItems.COIN)));
        assertFalse(BoundItems.isBound(new class_1799(ModItems.PORT_KEY, 0)));
        assertFalse(BoundItems.isBound(class_1799.field_8037));
        assertFalse(BoundItems.isBound(null));
    }
}
