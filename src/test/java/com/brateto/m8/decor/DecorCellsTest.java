package com.brateto.m8.decor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import net.minecraft.class_265;
import org.junit.jupiter.api.Test;

/** DecorCells' split into per-cell frames and its reach; the Entry built on it; the .geo.json cubes it reads. */
class DecorCellsTest {

    private static DecorGeometry.Box box(double... v) {
        return new DecorGeometry.Box(v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    private static DecorCells.Cell cell(int x, int y, int z) {
        return new DecorCells.Cell(x, y, z);
    }

    @Test
    void splitRebasesEachCellAndIgnoresEdgeNoiseAndSlivers() {
        DecorCells.Split s = DecorCells.split(List.of(box(-0.5, 0, 0, 1.5, 1, 1)));
        assertEquals(List.of(cell(0, 0, 0), cell(-1, 0, 0), cell(1, 0, 0)), List.copyOf(s.cells().keySet()));
        assertEquals(List.of(box(0.5, 0, 0, 1, 1, 1)), s.cells().get(cell(-1, 0, 0)));
        assertEquals(List.of(box(0, 0, 0, 1, 1, 1)), s.cells().get(cell(0, 0, 0)));
        assertEquals(List.of(box(0, 0, 0, 0.5, 1, 1)), s.cells().get(cell(1, 0, 0)));
        assertFalse(s.clipped());

        // Float edges just past a block edge pull in no neighbour; a flat box enters no cell.
        s = DecorCells.split(List.of(box(0, 0, -0.0000001, 2.0000001, 0.9999999, 1),
                box(0.2, 1.5, 0.2, 0.8, 1.5, 0.8)));
        assertEquals(List.of(cell(0, 0, 0), cell(1, 0, 0)), List.copyOf(s.cells().keySet()));

        // Nothing at all still gives the (empty) origin cell.
        assertEquals(Map.of(cell(0, 0, 0), List.of()), DecorCells.split(List.of()).cells());
    }

    @Test
    void reachIsFourSidewaysFifteenUpNeverDown() {
        assertTrue(DecorCells.inRange(4, 15, -4));
        assertFalse(DecorCells.inRange(5, 0, 0));
        assertFalse(DecorCells.inRange(0, 0, -5));
        assertFalse(DecorCells.inRange(0, 16, 0));
        assertFalse(DecorCells.inRange(0, -1, 0));

        DecorCells.Split s = DecorCells.split(List.of(box(0, -0.5, -5, 1, 1, 1)));
        assertTrue(s.clipped());
        assertEquals(5, s.cells().size());   // z -4..0 at y 0; y -1 and z -5 dropped
        assertTrue(s.cells().keySet().stream().allMatch(c -> c.dy() == 0 && c.dz() >= -4));
        assertEquals(List.of(box(0, 0, 0, 1, 1, 1)), s.cells().get(cell(0, 0, -4)));

        // A flat box lying out of reach only touches: nothing is clipped.
        assertFalse(DecorCells.split(List.of(box(0, 0, 0, 1, 1, 1), box(5.5, 0, 0, 5.5, 1, 1))).clipped());
    }

    @Test
    void entryKeepsPlaceableCellsAndPlatesAnEmptyOrigin() {
        // Starts one block out and reaches six: the origin gets a plate, parts stop at MAX_SIDE.
        Decorations.Entry e = new Decorations.Entry("wide", false, List.of(box(1, 0, 0, 6, 0.5, 1)));
        assertEquals(List.of(cell(1, 0, 0), cell(2, 0, 0), cell(3, 0, 0), cell(4, 0, 0)), List.copyOf(e.partCells()));
        assertEquals(List.of(new class_265.Box(0, 0, 0, 1, 0.125, 1)), e.collision(DecorCells.Cell.ORIGIN).boxes());
        // The outline holds the plate too (it reaches x 0) and the parts up to the reach (x 5).
        List<class_265.Box> outline = e.outlineFrom(DecorCells.Cell.ORIGIN).boxes();
        assertEquals(0, outline.stream().mapToDouble(class_265.Box::minX).min().orElseThrow());
        assertEquals(5, outline.stream().mapToDouble(class_265.Box::maxX).max().orElseThrow());
        assertTrue(e.collision(cell(5, 0, 0)).method_1110());
    }

    @Test
    void geometryReadsEveryBonesCubesMirroringXAsGeckoLibDraws() {
        String geo = """
                {"minecraft:geometry": [
                  {"bones": [{"name": "empty"},
                             {"name": "a", "cubes": [{"origin": [-24, 0, -24], "size": [16, 8, 16]},
                                                     {"origin": [0, 0, 0]}]}]},
                  {"bones": [{"name": "b", "cubes": [{"origin": [4, 16, 2], "size": [2, 4, 4]}]}]}]}""";
        List<DecorGeometry.Box> boxes = DecorGeometry.boxes(new StringReader(geo));
        assertEquals(List.of(box(1, 0, -1, 2, 0.5, 0), box(0.125, 1, 0.625, 0.25, 1.25, 0.875)), boxes);
        assertEquals(box(0.125, 0, -1, 2, 1.25, 0.875), DecorGeometry.bounds(boxes));

        // A wrongly shaped model throws what Decorations.readBoxes catches and logs.
        for (String wrong : List.of("{\"minecraft:geometry\": 5}", "{\"minecraft:geometry\": [{\"bones\": {}}]}",
                "{\"minecraft:geometry\": [{\"bones\": [{\"cubes\": [{\"origin\": [{}, 0, 0], \"size\": [1, 1, 1]}]}]}]}")) {
            assertThrows(IllegalStateException.class, () -> DecorGeometry.boxes(new StringReader(wrong)), wrong);
        }
    }
}
