/*
 * Checks that every mini head listed by MiniHeads.all() registers a floor block, a wall block and
 * an item that places the floor block with the game's skull block entity, and that class_836 draws
 * each head with its own texture. A second test checks which block states the skull block-entity
 * type accepts. It then edits class_836's static texture map by reflection before building a
 * renderer, to show that both mini heads share one model while a skeleton type gets a separate
 * one.
 */
package com.brateto.m8.dungeon;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.ModFluids;
import com.brateto.m8.decor.Decorations;
import com.brateto.m8.dungeon.block.MiniHeadType;
import com.brateto.m8.dungeon.block.MiniHeads;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11659;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1827;
import net.minecraft.class_1934;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2484;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5598;
import net.minecraft.class_5614;
import net.minecraft.class_7923;
import net.minecraft.class_836;
import org.junit.jupiter.api.Test;
import standin.Driver;
import standin.DrawLog;

/** JOBS.md 23: mini heads from the manifest, placed as skulls and drawn by the skull renderer (mixins). */
class MiniHeadTest {

    private static class_2248 block(String path) {
        return class_7923.field_41175.method_63535(class_2960.method_60655("brateto", path));
    }

    @Test
    void eachHeadPlacesWithASkullEntityAndRendersItsTexture() {
        Driver d = Driver.session(class_1934.field_9216);
        // Copied to a list so the order can be asserted and heads indexed; the manifest yields
        // disfigured_skull before goblin.
        List<MiniHeads.Entry> heads = List.copyOf(MiniHeads.all());
        assertEquals(List.of("disfigured_skull", "goblin"), heads.stream().map(e -> e.type().headName()).toList());
        d.gameMode(class_1934.field_9220); // creative: may place blocks
        class_836 renderer = new class_836(new class_5614.class_5615());
        // x advances twice per head, so each head's floor and wall block get their own column: 0
        // and 1 for the first head, 2 and 3 for the second.
        int x = 0;
        for (MiniHeads.Entry head : heads) {
            String name = head.type().headName();
            class_2248 floor = block(name);
            class_2248 wall = block(name + "_wall");
            // The floor block is cast to class_2484 and must report this entry's type as its skull
            // type.
            assertSame(head.type(), ((class_2484) floor).skullType());
            class_1827 item = assertInstanceOf(class_1827.class, head.item());
            assertSame(floor, item.method_7711());

            // Placed from the item, and set on the wall: the skull block entity stays with both.
            class_2338 pos = new class_2338(x++, 64, 0);
            assertEquals(class_1269.field_5812, d.placeBlock(d.serverPlayer, new class_1799(item), pos));
            assertSame(floor, d.serverLevel.method_8320(pos).method_26204());
            assertSame(class_2591.field_11913, d.serverLevel.method_8321(pos).getType());
            class_2338 wallPos = new class_2338(x++, 64, 0);
            // The wall block is set straight into the level rather than placed from the item, and
            // it must still get a block entity.
            d.serverLevel.method_8652(wallPos, wall.method_9564(), 3);
            assertNotNull(d.serverLevel.method_8321(wallPos));

            // Clearing the log makes entry 0 the skull draw rather than something left over from
            // placement.
            DrawLog.clear();
            renderer.submitSkull(head.type(), new class_4587(), new class_11659(), 0);
            DrawLog.Entry drawn = DrawLog.entries().get(0);
            assertEquals("brateto:textures/entity/minihead/" + name + ".png", drawn.text());
            assertFalse(drawn.missing());
        }
    }

    @Test
    void onlyTheSkullTypeAcceptsHeadsAndOtherSkullTypesKeepTheirModel() throws Exception {
        class_2591<?> skull = class_2591.field_11913;
        assertFalse(skull.method_20526(ModFluids.POISON_WATER_BLOCK.method_9564()));
        assertFalse(skull.method_20526(block("decor_lamp").method_9564()));
        // Decorations.BLOCK_ENTITY must refuse a mini head, while the skull type accepts the wall
        // variant too.
        assertFalse(Decorations.BLOCK_ENTITY.method_20526(block("goblin").method_9564()));
        assertTrue(skull.method_20526(block("goblin_wall").method_9564()));

        // The game's own skull types sit in the texture map before the renderer is built.
        Field field = class_836.class.getDeclaredField("field_4390");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<class_2484.class_2485, class_2960> textures = (Map<class_2484.class_2485, class_2960>) field.get(null);
        // A skull type is built here from a lambda that returns its name, so class_2485 has a
        // single abstract method.
        class_2484.class_2485 skeleton = () -> "skeleton";
        // With the mini head entries gone from the map, the texture equality with
        // MiniHeads.texture below cannot come from a map entry.
        MiniHeads.all().forEach(e -> textures.remove(e.type()));
        textures.put(skeleton, class_2960.method_60655("minecraft", "textures/entity/skeleton/skeleton.png"));
        try {
            class_836 renderer = new class_836(new class_5614.class_5615());
            List<MiniHeadType> types = MiniHeads.all().stream().map(MiniHeads.Entry::type).toList();
            class_5598 miniModel = renderer.modelFor(types.get(0));
            assertNotNull(miniModel);
            // Mini heads share a single model object, while the skeleton, put into the map, gets a
            // model of its own.
            assertSame(miniModel, renderer.modelFor(types.get(1)));
            assertEquals(MiniHeads.texture(types.get(1)), class_836.textureFor(types.get(1)));
            assertNotNull(renderer.modelFor(skeleton));
            assertNotSame(miniModel, renderer.modelFor(skeleton));
        } finally {
            // Takes the lambda type out again so later renderers built from the static map do not
            // see it.
            textures.remove(skeleton);
        }
    }
}
