/*
 * Exercises the land rules directly, with no manager. It covers the owner check, the adventure
 * break policy for each section type, type names and flags, and how a footprint contains positions
 * and measures volume. A footprint is tried as xyz cells first, then xz columns, then the polygon.
 * Each is bounded by minY to maxY inclusive and by the world id.
 */
package com.brateto.m8.land;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.land.model.LandSection;
import com.brateto.m8.land.model.LandSectionType;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;
import standin.Driver;

/** The rules under JOBS 25 (and the client prediction of JOBS 14): who may interact or break, section types, footprints. */
class LandRulesTest {
    static final String OW = "minecraft:overworld";
    final UUID owner = UUID.randomUUID(), stranger = UUID.randomUUID();

    /**
     * Builds a house from flat x,z pairs, so 0,0,10,0 gives vertices (0,0) and (10,0). An odd
     * count would read past the end of the array.
     */
    static LandSection section(int minY, int maxY, int... xz) {
        List<LandSection.Vertex> poly = new java.util.ArrayList<>();
        for (int i = 0; i < xz.length; i += 2) poly.add(new LandSection.Vertex(xz[i], xz[i + 1]));
        return new LandSection(UUID.randomUUID(), "s", LandSectionType.HOUSE, OW, poly, minY, maxY);
    }

    static boolean in(LandSection s, int x, int y, int z) {
        return s.contains(OW, new class_2338(x, y, z));
    }

    @Test
    void ownersOnlyAndAdventureBreakRules() {
        Driver.session(class_1934.field_9216 /* adventure */);
        Set<UUID> owners = Set.of(owner);
        // A null or empty owner set lets nobody interact, not even the player being asked about.
        assertTrue(LandInteractionPolicy.ownerMayInteract(owners, owner));
        assertFalse(LandInteractionPolicy.ownerMayInteract(owners, stranger));
        assertFalse(LandInteractionPolicy.ownerMayInteract(Set.of(), owner));
        assertFalse(LandInteractionPolicy.ownerMayInteract(null, owner));

        // Mines: ores for anyone, nothing else even for owners.
        assertTrue(AdventureBlockBreakPolicy.mayBreak(LandSectionType.MINE, owners, stranger, true, false));
        assertFalse(AdventureBlockBreakPolicy.mayBreak(LandSectionType.MINE, owners, owner, false, true));
        // Dungeons: pots for anyone, nothing else even for owners.
        assertTrue(AdventureBlockBreakPolicy.mayBreak(LandSectionType.DUNGEON, Set.of(), stranger, false, true));
        assertFalse(AdventureBlockBreakPolicy.mayBreak(LandSectionType.DUNGEON, owners, owner, true, false));
        // Elsewhere owners only, whatever the block.
        for (LandSectionType t : List.of(LandSectionType.HOUSE, LandSectionType.SETTLEMENT, LandSectionType.FISHING)) {
            assertTrue(AdventureBlockBreakPolicy.mayBreak(t, owners, owner, false, false), t.name());
            assertFalse(AdventureBlockBreakPolicy.mayBreak(t, owners, stranger, true, true), t.name());
        }
        // No type: nobody.
        assertFalse(AdventureBlockBreakPolicy.mayBreak(null, owners, owner, true, true));
    }

    @Test
    void sectionTypesByNameAndTheirFlags() {
        Driver.session(class_1934.field_9216 /* adventure */);
        // Matching ignores case and takes a space for the underscore. An unknown name throws.
        assertEquals(LandSectionType.QUEST_AREA, LandSectionType.fromString("quest area"));
        assertEquals(LandSectionType.MINE, LandSectionType.fromString("Mine"));
        assertThrows(IllegalArgumentException.class, () -> LandSectionType.fromString("castle"));
        for (LandSectionType t : LandSectionType.values()) {
            // FISHING is the only type that is both an overlay and secret. Every other type is
            // neither.
            boolean fishing = t == LandSectionType.FISHING;
            assertEquals(fishing, t.isOverlay(), t.name());
            assertEquals(fishing, t.isSecret(), t.name());
        }
    }

    @Test
    void footprintsContainAndRankByVolume() {
        Driver.session(class_1934.field_9216 /* adventure */);
        // Concave L-shaped polygon: the notch is outside; y range inclusive at both ends; world must match.
        LandSection l = section(10, 20, 0, 0, 10, 0, 10, 4, 4, 4, 4, 10, 0, 10);
        assertTrue(in(l, 8, 10, 2));
        assertTrue(in(l, 2, 20, 8));
        assertFalse(in(l, 8, 15, 8), "notch");
        assertFalse(in(l, 2, 9, 2));
        assertFalse(in(l, 2, 21, 2));
        assertFalse(in(l, -1, 15, 2));
        assertFalse(l.contains("minecraft:the_nether", new class_2338(2, 15, 2)));
        assertEquals(64L * 11, l.volume());
        // Two vertices form a line, which encloses no area and gives volume 0.
        assertFalse(in(section(0, 5, 0, 0, 10, 0), 5, 1, 0), "two vertices enclose nothing");
        assertEquals(0, section(0, 5, 0, 0, 10, 0).volume());

        // Legacy xz columns, negative coordinates kept apart (x=1,z=-1 is not x=0,z=-1 nor x=-1,z=1).
        LandSection cols = section(0, 9);
        // A column packs x into the high 32 bits and z into the low 32. So (1<<32)|0xFFFFFFFF is x
        // 1, z -1, and (-1<<32)|1 is x -1, z 1.
        cols.xzColumns = Set.of((1L << 32) | 0xFFFFFFFFL, (-1L << 32) | 1L);
        assertTrue(in(cols, 1, 0, -1));
        assertTrue(in(cols, -1, 9, 1));
        assertFalse(in(cols, 0, 0, -1));
        assertFalse(in(cols, 1, 10, -1));
        // Two columns over y 0 to 9 inclusive hold 10 blocks each, 20 in all.
        assertEquals(20, cols.volume());

        // xyz cells come before columns and polygon.
        LandSection cells = section(0, 9, 0, 0, 10, 0, 10, 10, 0, 10);
        cells.xzColumns = Set.of((3L << 32) | 3L);
        cells.xyzCells = Set.of(new class_2338(-2, 4, -7).method_10063());
        // Once cells are set, only the cells count. The column at (3,3) and a point inside the
        // polygon are both outside, and the volume is the cell count, 1.
        assertTrue(in(cells, -2, 4, -7));
        assertFalse(in(cells, 3, 4, 3));
        assertFalse(in(cells, 5, 4, 5));
        assertEquals(1, cells.volume());
    }
}
