/*
 * Walks one server session through a mount's life. Helpers spawn a mount with a model key, skin
 * and owner, measure a rider's offset from its mount, and render a mount to read back its model id
 * and texture from the draw log. The single test checks several things in turn: only the owner can
 * mount, each model key has its own seat height, two damage sources leave health at 20, and the
 * renderer resolves unknown keys and bare or full skin names. It ends with a save-then-load round
 * trip that restores key, skin and owner. Every step shares one Driver, so later steps reuse the
 * players and mounts made earlier.
 */
package com.brateto.m8.mount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brateto.m8.ModEntities;
import com.brateto.m8.mount.entity.MountEntity;

import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_3222;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 20: owner-only ride at the manifest's seat, no damage, the GeckoLib renderer's model and skin, and save and load. */
class MountJobTest {

    private static MountEntity spawn(Driver d, double x, String key, String skin, class_3222 owner) {
        // The mount comes from the mod's factory with its model key and skin, then is placed at
        // (x, 64, 0); the owner is set afterwards from the player's method_5667 value, which the
        // save check later compares as a string.
        MountEntity m = d.spawn(ModEntities.spawnMountEntity(d.serverLevel, x, 64, 0, key, skin), x, 64, 0);
        m.setOwner(owner.method_5667());
        return m;
    }

    /**
     * Each axis is rider minus mount, so a seat straight above the mount reads (0, h, 0) wherever
     * the mount stands.
     */
    private static List<Double> offset(class_1297 rider, class_1297 mount) {
        return List.of(rider.method_23317() - mount.method_23317(), rider.method_23318() - mount.method_23318(),
                rider.method_23321() - mount.method_23321());
    }

    /**
     * Renders once and takes the first draw-log entry of kind "model": its id is the model
     * resource and its text the texture. The helper also fails the test if any draw entry is
     * flagged missing, so each render must resolve every asset.
     */
    private static List<String> modelAndTexture(Driver d, MountEntity m) {
        d.renderEntity(m);
        DrawLog.Entry model = DrawLog.entries().stream().filter(e -> e.kind().equals("model")).findFirst().orElseThrow();
        // Model, texture and the walk/idle animations the controller asks for are all there.
        assertEquals(List.of("animation Walk/Idle[move.walk, misc.idle]"), DrawLog.entries().stream()
                .filter(e -> e.kind().equals("animation")).map(e -> e.kind() + " " + e.text()).toList());
        assertEquals(List.of(), DrawLog.entries().stream().filter(DrawLog.Entry::missing).toList());
        return List.of(model.id(), model.text());
    }

    @Test
    void ownerRidesAtManifestSeatOthersCannotNoDamageRendererPassesKeyAndSkin() {
        Driver d = Driver.session(class_1934.field_9216);
        class_3222 owner = d.serverPlayer;
        class_3222 stranger = d.otherPlayer(0);
        MountEntity beast = spawn(d, 100, "beast", "black_wolf", owner);

        // The stranger's interaction yields field_5814 and leaves them unmounted; the owner's
        // yields field_5812 and method_5854 then returns the beast.
        assertEquals(class_1269.field_5814, d.interact(beast, stranger));
        assertNull(stranger.method_5854());
        assertEquals(class_1269.field_5812, d.interact(beast, owner));
        assertEquals(beast, owner.method_5854());
        // The manifest's beast seat [0, 18, 0] px is (0, 1.125, 0); on the yaw axis, so turning keeps it there.
        beast.field_6283 = 90f;
        // Moving the mount one block after the yaw change shows the seat offset is measured
        // against the mount's new position, not its spawn point.
        beast.method_5814(101, 64, 0);
        assertEquals(List.of(0.0, 1.125, 0.0), offset(owner, beast));
        assertEquals(class_1269.field_5812, d.interact(beast, owner)); // already ridden: stays seated
        assertEquals(List.of(owner), beast.method_5685());

        class_3222 other = d.otherPlayer(0);
        MountEntity feline = spawn(d, 200, "feline", "", other);
        d.interact(feline, other);
        // Rounded to four decimals before comparing, since the feline seat is computed and need
        // not land exactly on 1.6.
        assertEquals(List.of(0.0, 1.6, 0.0), offset(other, feline).stream().map(v -> Math.round(v * 1e4) / 1e4).toList());

        // Neither a source built from field_44869 nor the generic type hurts the mount: hurt
        // returns false even for 100 damage and health stays 20.
        assertFalse(beast.hurt(new class_1282(class_8111.field_44869), 100f));
        assertFalse(beast.hurt(class_1282.ofType("generic"), 5f));
        assertEquals(20f, beast.method_6032());

        assertEquals(List.of("brateto:entity/mount/beast", "brateto:textures/entity/mount/black_wolf.png"),
                modelAndTexture(d, beast));
        // The feline was spawned with an empty skin yet renders with the black_wolf texture, its
        // own feline model still chosen by key.
        assertEquals(List.of("brateto:entity/mount/feline", "brateto:textures/entity/mount/black_wolf.png"),
                modelAndTexture(d, feline));
        // An unknown key such as dragon falls back to the beast model, while a skin already given
        // as a full texture path is used unchanged.
        MountEntity unknown = spawn(d, 300, "dragon", "brateto:textures/entity/mount/black_wolf.png", owner);
        assertEquals(List.of("brateto:entity/mount/beast", "brateto:textures/entity/mount/black_wolf.png"),
                modelAndTexture(d, unknown));
        // A bare skin name is expanded on the next render, e.g. red_wolf becomes
        // brateto:textures/entity/mount/red_wolf.png.
        unknown.setSkin("red_wolf");
        d.renderEntity(unknown);
        assertEquals("brateto:textures/entity/mount/red_wolf.png",
                DrawLog.entries().stream().filter(e -> e.kind().equals("model")).findFirst().orElseThrow().text());

        // Saved and loaded into a fresh mount: model key, skin and owner come back, so the owner rides it.
        class_11372 out = new class_11372();
        beast.method_5647(out);
        // Built from the registered type rather than the factory, so whatever key, skin and owner
        // it ends with must come from the loaded tag.
        MountEntity loaded = d.spawn(ModEntities.MOUNT.method_5883(d.serverLevel), 400, 64, 0);
        loaded.method_5651(new class_11368(out.tag()));
        assertEquals(List.of("beast", "black_wolf", owner.method_5667().toString()),
                List.of(loaded.getModelKey(), loaded.getSkin(), loaded.getOwner()));
        // The owner is still on the beast here; method_5848 is called first, and the interaction
        // then puts the owner on the loaded mount.
        owner.method_5848();
        assertEquals(class_1269.field_5812, d.interact(loaded, owner));
        assertEquals(loaded, owner.method_5854());
    }
}
