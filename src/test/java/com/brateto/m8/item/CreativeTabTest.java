/*
 * Builds the entries of two creative tabs through the item-group event and compares their item
 * order. One tab gets the coin, every mini head, every decoration and then an item frame; the
 * other gets only the poison water bucket. The frame stack's name and entity data are checked, and
 * a second build must hand back a different stack object.
 */
package com.brateto.m8.item;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.ModItems;
import com.brateto.m8.decor.Decorations;
import com.brateto.m8.dungeon.block.MiniHeads;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_11580;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7706;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** JOBS.md 1, item part: the creative tab entries the listeners add each time a tab is built. */
class CreativeTabTest {

    @Test
    void tabsGetCoinBucketHeadsDecorationsAndAFreshInvisibleItemFrame() {
        List<class_1799> functional = ItemGroupEvents.buildEntries(class_7706.field_40197);
        List<class_1792> expected = new ArrayList<>(List.of(ModItems.COIN));
        MiniHeads.all().forEach(e -> expected.add(e.item()));
        Decorations.all().forEach(e -> expected.add(e.item()));
        expected.add(class_1802.field_8143);
        // Six items in all: the coin and the frame plus four from the head and decoration lists.
        // This check fails if either list changes size.
        assertEquals(6, expected.size());
        assertEquals(expected, functional.stream().map(class_1799::method_7909).toList());

        class_1799 frame = functional.get(functional.size() - 1);
        assertEquals("Invisible Item Frame", frame.method_7964().getString());
        // The entity data names the entity type and carries Invisible set to true. A missing flag
        // reads as false, so it fails the check.
        class_11580<?> data = frame.method_58694(class_9334.field_49609);
        assertSame(class_1299.field_6043, data.type());
        assertEquals(true, data.tag().getBoolean("Invisible").orElse(false));
        // Each build makes a new stack.
        List<class_1799> again = ItemGroupEvents.buildEntries(class_7706.field_40197);
        assertNotSame(frame, again.get(again.size() - 1));

        assertEquals(List.of(ModItems.POISON_WATER_BUCKET),
                ItemGroupEvents.buildEntries(class_7706.field_41060).stream().map(class_1799::method_7909).toList());
    }
}
