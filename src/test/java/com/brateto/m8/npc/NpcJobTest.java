/*
 * Spawns three NPCs with wander, patrol and stationary behaviours and runs the server for 2000
 * ticks, sampling their positions and navigation targets on every tick. It then checks damage, a
 * save-and-load round trip and the texture the renderer resolves. The helpers place each NPC at y
 * 64 and read the texture from the first model entry of the draw log after a render. Later checks
 * rely on state the tick loop leaves behind, such as the stationary NPC's position and the home
 * positions compared after loading.
 */
package com.brateto.m8.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brateto.m8.ModEntities;
import com.brateto.m8.npc.entity.NpcEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 19: NPC behaviours ticked in the server level, damage, save and load, and the renderer's texture. */
class NpcJobTest {

    private static NpcEntity spawn(Driver d, double x, double z, String texture, NpcBehavior behavior) {
        return d.spawn(ModEntities.spawnNpcEntity(d.serverLevel, x, 64, z, texture, behavior), x, 64, z);
    }

    /**
     * The texture is the text of the first "model" draw entry after one render.
     */
    private static String texture(Driver d, NpcEntity npc) {
        d.renderEntity(npc);
        return DrawLog.entries().stream().filter(e -> e.kind().equals("model")).findFirst().orElseThrow().text();
    }

    @Test
    void behavioursMoveAsConfiguredOnlyKillDamageHurtsAndStateSurvivesSave() {
        Driver d = Driver.session(class_1934.field_9216);
        // Wander radius 3 around the spawn point (10.5, 10.5), whose block, (10, 64, 10), is the
        // home position checked after the save test.
        NpcEntity wander = spawn(d, 10.5, 10.5, "brateto:entity/npc/guard", new NpcBehavior.Wander(3));
        List<class_2338> route = List.of(new class_2338(40, 64, 0), new class_2338(46, 64, 0), new class_2338(46, 64, 6));
        // The patrol starts away from its first route point and gets an empty texture, which
        // resolves to DEFAULT_TEXTURE and the default.png texture.
        NpcEntity patrol = spawn(d, 36.5, 0.5, "", new NpcBehavior.Patrol(route));
        // A texture string that is not a resource path still renders, with the undergroundmerchant
        // texture.
        NpcEntity still = spawn(d, 80.5, 80.5, "Not A Path!", new NpcBehavior.Stationary());

        double farthest = 0;
        boolean turned = false;
        List<String> legs = new ArrayList<>();
        for (int t = 0; t < 2000; t++) {
            d.tickServer(1);
            farthest = Math.max(farthest, Math.hypot(wander.method_23317() - 10.5, wander.method_23321() - 10.5));
            var nav = wander.method_5942();
            // On every tick the wander target must lie within 3 blocks of the spawn point, with
            // 1e-9 slack for floating-point error.
            assertTrue(Math.hypot(nav.targetX() - 10.5, nav.targetZ() - 10.5) <= 3 + 1e-9, "wander target");
            String leg = patrol.method_5942().targetX() + "," + patrol.method_5942().targetZ();
            // Consecutive repeats are dropped, so legs gets one entry each time the patrol target
            // changes; block targets show at block centres, e.g. (40, 64, 0) becomes "40.5,0.5".
            if (legs.isEmpty() || !legs.get(legs.size() - 1).equals(leg)) legs.add(leg);
            // turned latches true once the stationary NPC's method_36454 value is non-zero on any
            // tick.
            turned |= still.method_36454() != 0;
        }
        // farthest > 1 rules out a wanderer that never left its spawn point.
        assertTrue(farthest > 1 && farthest <= 3 + 1e-9, "wandered within the radius: " + farthest);
        // The first five legs run the route in order and then start again from its first point
        // instead of walking it backwards.
        assertEquals(List.of("40.5,0.5", "46.5,0.5", "46.5,6.5", "40.5,0.5", "46.5,0.5"), legs.subList(0, 5));
        assertEquals(List.of(80.5, 64.0, 80.5), List.of(still.method_23317(), still.method_23318(), still.method_23321()));
        assertFalse(still.method_5942().method_23966());
        assertTrue(turned, "the stationary NPC looks around");

        // Generic damage is refused and leaves health at 20; the field_44869 source takes 5,
        // leaving 15.
        assertFalse(still.hurt(class_1282.ofType("generic"), 5f));
        assertEquals(20f, still.method_6032());
        assertTrue(still.hurt(new class_1282(class_8111.field_44869), 5f));
        assertEquals(15f, still.method_6032());

        // The loaded copies come from the registered type and are never placed in the level; each
        // is compared on behaviour, texture path and home position.
        for (NpcEntity npc : List.of(wander, patrol)) {
            class_11372 out = new class_11372();
            npc.method_5647(out);
            NpcEntity loaded = ModEntities.NPC.method_5883(d.serverLevel);
            loaded.method_5651(new class_11368(out.tag()));
            assertEquals(List.of(npc.getBehavior(), npc.getTexturePath()), List.of(loaded.getBehavior(),
                    loaded.getTexturePath()));
            assertEquals(npc.getHomePos(), loaded.getHomePos());
        }
        assertEquals(new class_2338(10, 64, 10), wander.getHomePos());
        assertEquals(NpcEntity.DEFAULT_TEXTURE, patrol.getTexturePath());

        // An entity/npc path maps to textures/entity/npc/<name>.png, e.g. brateto:entity/npc/guard
        // to brateto:textures/entity/npc/guard.png.
        assertEquals("brateto:textures/entity/npc/guard.png", texture(d, wander));
        assertEquals("brateto:textures/entity/npc/default.png", texture(d, patrol));
        assertEquals("brateto:textures/entity/npc/undergroundmerchant.png", texture(d, still));
    }
}
