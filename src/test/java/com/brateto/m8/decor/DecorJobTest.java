package com.brateto.m8.decor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 24: decorations from the manifest and their models, placed, shaped, broken and drawn in the host. */
class DecorJobTest {

    @Test
    void stallPlacesPartsCollidesPerCellBreaksAsUnitAndRenders() {
        Driver d = Driver.session(class_1934.field_9216);
        d.gameMode(class_1934.field_9215);   // survival: the player may build
        Decorations.Entry lamp = entry("lamp"), stall = entry("market_stall");
        assertSame(stall.block(), class_7923.field_41175.method_63535(id("decor_market_stall")));
        assertSame(lamp.item(), class_7923.field_41178.method_63535(id("decor_lamp")));
        assertSame(Decorations.PART, class_7923.field_41175.method_63535(id("decor_part")));
        assertSame(Decorations.BLOCK_ENTITY, class_7923.field_41181.method_63535(id("decor")));

        class_2338 o = new class_2338(0, 64, 0);
        assertEquals(class_1269.field_5812, d.placeBlock(d.serverPlayer, new class_1799(stall.item()), o));
        Map<class_2338, DecorCells.Cell> parts = d.serverLevel.blocks().entrySet().stream()
                .filter(e -> e.getValue().method_26204() == Decorations.PART)
                .collect(Collectors.toMap(Map.Entry::getKey, e -> DecorPartBlock.cellOf(e.getValue())));
        assertEquals(Map.of(new class_2338(-1, 64, 0), new DecorCells.Cell(-1, 0, 0),
                new class_2338(0, 65, 0), new DecorCells.Cell(0, 1, 0),
                new class_2338(-1, 65, 0), new DecorCells.Cell(-1, 1, 0)), parts);
        assertSame(stall.block(), d.serverLevel.method_8320(o).method_26204());
        // One cell is taken (by the stall's own part), or above the build height: the whole placement is refused.
        assertEquals(class_1269.field_5814, d.placeBlock(d.serverPlayer, new class_1799(stall.item()), new class_2338(-1, 64, 0)));
        assertEquals(class_1269.field_5814, d.placeBlock(d.serverPlayer, new class_1799(stall.item()), new class_2338(0, 319, 0)));
        assertEquals(4, d.serverLevel.blocks().size());

        // Each cell collides with its own boxes; the outline is the whole stall seen from that cell.
        class_2338 top = new class_2338(-1, 65, 0);
        assertEquals(Set.of(new class_265.Box(0, 0, 0, 1, 0.875, 1), new class_265.Box(0.875, 0.875, 0, 1, 1, 0.125)),
                Set.copyOf(collision(d, o)));
        assertEquals(Set.of(new class_265.Box(0, 0, 0, 0.125, 0.75, 0.125), new class_265.Box(0, 0.75, 0, 1, 1, 1)),
                Set.copyOf(collision(d, top)));
        assertArrayEquals(new double[] {-1, 0, 0, 1, 2, 1}, bounds(outline(d, o)));
        assertArrayEquals(new double[] {0, -1, 0, 2, 1, 1}, bounds(outline(d, top)));

        // The block entity renderer draws the model's cubes just where the stall's cells stand;
        // only the animated lamp has the idle controller, whose animation its file holds.
        List<DrawLog.Entry> drawn = d.renderBlockEntity(d.serverLevel.method_8321(o));
        assertEquals("model brateto:block/decor/market_stall brateto:textures/block/decor/market_stall.png false",
                drawn.get(0).kind() + " " + drawn.get(0).id() + " " + drawn.get(0).text() + " " + drawn.get(0).missing());
        assertArrayEquals(new double[] {-1, 0, 0, 1, 2, 1}, cubes(drawn), 1e-6);
        class_2338 l = new class_2338(5, 64, 5);
        assertEquals(class_1269.field_5812, d.placeBlock(d.serverPlayer, new class_1799(lamp.item()), l));
        assertEquals(List.of("model false", "animation Idle[misc.idle] false"), d.renderBlockEntity(d.serverLevel.method_8321(l))
                .stream().filter(e -> !e.kind().equals("cube"))
                .map(e -> e.kind() + (e.kind().equals("animation") ? " " + e.text() : "") + " " + e.missing()).toList());
        d.serverLevel.destroyBlockByPlayer(d.serverPlayer, l);

        // The item renderer fits the drawn stall into one block, centred; the lamp keeps its size, centred.
        assertArrayEquals(new double[] {0, 0, 0.25, 1, 1, 0.75}, cubes(d.renderGeoItem(new class_1799(stall.item()))), 1e-6);
        assertArrayEquals(new double[] {0.3125, 0.0625, 0.3125, 0.6875, 0.9375, 0.6875},
                cubes(d.renderGeoItem(new class_1799(lamp.item()))), 1e-6);

        // Breaking a part takes the origin and every part; breaking the origin takes the parts.
        d.serverLevel.destroyBlockByPlayer(d.serverPlayer, top);
        assertTrue(d.serverLevel.blocks().isEmpty());
        assertNull(d.serverLevel.method_8321(o));
        d.placeBlock(d.serverPlayer, new class_1799(stall.item()), o);
        d.serverLevel.destroyBlockByPlayer(d.serverPlayer, o);
        assertTrue(d.serverLevel.blocks().isEmpty());
    }

    private static Decorations.Entry entry(String key) {
        return Decorations.all().stream().filter(e -> e.key().equals(key)).findFirst().orElseThrow();
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("brateto", path);
    }

    private static List<class_265.Box> collision(Driver d, class_2338 p) {
        return d.serverLevel.method_8320(p).collisionShape(d.serverLevel, p, class_3726.EMPTY).boxes();
    }

    private static class_265 outline(Driver d, class_2338 p) {
        return d.serverLevel.method_8320(p).outlineShape(d.serverLevel, p, class_3726.EMPTY);
    }

    private static double[] bounds(class_265 s) {
        return bounds(s.boxes().stream().map(x -> new double[] {x.minX(), x.minY(), x.minZ(), x.maxX(), x.maxY(), x.maxZ()}).toList());
    }

    /** The box around the drawn cubes, in the frame the renderer was handed. */
    private static double[] cubes(List<DrawLog.Entry> drawn) {
        return bounds(drawn.stream().filter(e -> e.kind().equals("cube"))
                .map(e -> new double[] {e.x(), e.y(), e.z(), e.x2(), e.y2(), e.z2()}).toList());
    }

    private static double[] bounds(List<double[]> boxes) {
        double[] b = {1e9, 1e9, 1e9, -1e9, -1e9, -1e9};
        for (double[] v : boxes) {
            for (int i = 0; i < 6; i++) b[i] = i < 3 ? Math.min(b[i], v[i]) : Math.max(b[i], v[i]);
        }
        return b;
    }
}
