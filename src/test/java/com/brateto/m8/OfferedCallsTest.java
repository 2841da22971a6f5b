/*
 * Checks three static calls of the mod against fixed values: the ore table of MineOreRegistry with
 * its refill times, placeholder blocks and string keys, the XP curve of XpCalculator, and the
 * display-name rules of QuestRecord. Each test first opens a Driver session in adventure mode and
 * then calls the static methods directly.
 */
package com.brateto.m8;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.mine.MineOreRegistry;
import com.brateto.m8.quest.model.QuestRecord;
import com.brateto.m8.xp.XpCalculator;
import java.util.Optional;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_4970;
import org.junit.jupiter.api.Test;
import standin.Driver;

/** JOBS 26: the calls the rest of the program makes into the mod (ore table, XP curve, quest name check). */
class OfferedCallsTest {

    @Test
    void mineOreTableAndKeys() {
        Driver.session(class_1934.field_9216 /* adventure */);
        assertTrue(MineOreRegistry.isOre(class_2246.field_10418));
        assertFalse(MineOreRegistry.isOre(class_2246.field_10445));
        assertNull(MineOreRegistry.get(class_2246.field_10445));
        MineOreRegistry.OreEntry diamond = MineOreRegistry.get(class_2246.field_29029);
        // 60000 ticks is fifty minutes at the game's 20 ticks per second.
        assertEquals(60000, diamond.replenishTicks());
        assertSame(class_2246.field_29031, diamond.placeholder(), "deepslate ores refill with cobbled deepslate");
        assertSame(class_2246.field_10515, MineOreRegistry.get(class_2246.field_22109).placeholder());

        // Keys round-trip through the block registry; unknown keys and unregistered blocks fall back to air.
        assertEquals("minecraft:deepslate_gold_ore", MineOreRegistry.keyOf(class_2246.field_29026));
        // getByKey is the inverse of keyOf for ore blocks: the key that keyOf writes resolves back
        // to the same block instance.
        assertSame(class_2246.field_29026, MineOreRegistry.getByKey("minecraft:deepslate_gold_ore"));
        assertSame(class_2246.field_10124, MineOreRegistry.getByKey("minecraft:cobblestone"), "not an ore");
        assertSame(class_2246.field_10124, MineOreRegistry.getByKey("minecraft:mithril_ore"));
        // keyOf is not limited to ores: a non-ore block still yields its registry key, so only
        // getByKey filters through the ore table.
        assertEquals("minecraft:cobblestone", MineOreRegistry.keyOf(class_2246.field_10445));
        // A block that is built but never registered has no id, and keyOf returns the air key
        // instead of failing.
        assertEquals("minecraft:air", MineOreRegistry.keyOf(new class_2248(class_4970.class_2251.method_9637())));
    }

    @Test
    void xpCurveIsLinearInLong() {
        Driver.session(class_1934.field_9216 /* adventure */);
        assertEquals(0L, XpCalculator.xpForLevel(0));
        // The curve is 1000 XP per level: level 3 gives 3000, and level 3,000,000 gives
        // 3,000,000,000, which is past Integer.MAX_VALUE (2,147,483,647), so the product has to be
        // taken in long.
        assertEquals(3000L, XpCalculator.xpForLevel(3));
        assertEquals(3_000_000_000L, XpCalculator.xpForLevel(3_000_000), "no int overflow");
        // This matches the cost of the next level less what is already earned: xpForLevel(3) is
        // 3000, and 3000 - 500 = 2500.
        assertEquals(2500L, XpCalculator.xpToNextLevel(2, 500));
    }

    @Test
    void questDisplayNameRules() {
        Driver.session(class_1934.field_9216 /* adventure */);
        Optional<String> empty = Optional.of("name must not be empty");
        // Null, empty and whitespace-only names all give the same message, so blank input counts
        // as empty.
        assertEquals(empty, QuestRecord.validateDisplayName(null));
        assertEquals(empty, QuestRecord.validateDisplayName(""));
        assertEquals(empty, QuestRecord.validateDisplayName("   "));
        assertTrue(QuestRecord.validateDisplayName("Bad!").orElseThrow().contains("letters, digits"));
        assertTrue(QuestRecord.validateDisplayName("delete").orElseThrow().contains("reserved"));
        // Only the exact lowercase spelling is reserved, while spaces, hyphens, underscores and
        // digits pass, as the last name shows.
        assertEquals(Optional.empty(), QuestRecord.validateDisplayName("Delete"), "reserved match is case-sensitive");
        assertEquals(Optional.empty(), QuestRecord.validateDisplayName("The Old Mill-2_b"));
    }
}
