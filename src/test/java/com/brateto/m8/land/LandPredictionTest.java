package com.brateto.m8.land;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.sync.LandSyncPayload;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2362;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8168;
import org.junit.jupiter.api.Test;
import standin.Driver;

/** JOBS.md 14: with a synced land cache, the client mixins predict breaking, placing and using items on land in
 *  adventure mode. */
class LandPredictionTest {

    Driver d;

    /** A 10x10 section at x from x0, z 0..10, y 60..70. */
    static String section(String type, int x0, UUID owner) {
        return "{\"id\":\"" + UUID.randomUUID() + "\",\"name\":\"" + type + x0 + "\",\"type\":\"" + type
                + "\",\"world\":\"minecraft:overworld\",\"minY\":60,\"maxY\":70,\"owners\":["
                + (owner != null ? "\"" + owner + "\"" : "") + "],\"polygon\":[{\"x\":" + x0 + ",\"z\":0},{\"x\":"
                + (x0 + 10) + ",\"z\":0},{\"x\":" + (x0 + 10) + ",\"z\":10},{\"x\":" + x0 + ",\"z\":10}]}";
    }

    /** Puts a block at (x, 65, 5) in the client level; true when the player may not break it there. */
    boolean restricted(class_2248 block, int x) {
        class_2338 pos = new class_2338(x, 65, 5);
        d.clientLevel.method_8652(pos, block.method_9564(), 3);
        return d.player.method_21701(d.clientLevel, pos, class_1934.field_9216);
    }

    /** Whether a block may go at (x, 65, 5), which holds cobblestone, with the player standing at standX. */
    boolean mayPlace(int x, int standX) {
        class_2338 pos = new class_2338(x, 65, 5);
        d.clientLevel.method_8652(pos, class_2246.field_10445.method_9564(), 3);
        d.player.method_5814(standX + 0.5, 65, 5.5);
        return new class_1750(d.clientLevel, d.player, class_1268.field_5808, class_1799.field_8037, pos).method_7716();
    }

    /** Uses a held cobblestone item on the block at (x, 68, 5), hit from below: it goes to (x, 67, 5). */
    class_1269 useOn(int x) {
        class_2338 pos = new class_2338(x, 68, 5);
        d.clientLevel.method_8652(pos, class_2246.field_10445.method_9564(), 3);
        d.player.method_6122(class_1268.field_5808,
                new class_1799(new class_1747(class_2246.field_10445, new class_1792.class_1793())));
        return d.client.field_1761.method_2896(d.player, class_1268.field_5808,
                new class_3965(new class_243(x + 0.5, 68, 5.5), class_2350.field_11033, pos, false));
    }

    @Test
    void breakPlaceAndUseFollowTheSyncedLand() {
        d = Driver.session(class_1934.field_9216 /* adventure */);
        LandManagerAccess.setServer(null); // a client of a remote server: only the synced cache
        UUID other = UUID.randomUUID();
        // MINE at x 0, DUNGEON at 20, the player's HOUSE at 40, another's HOUSE at 60, nothing at 80.
        d.deliver(new LandSyncPayload("[" + section("MINE", 0, null) + "," + section("DUNGEON", 20, null) + ","
                + section("HOUSE", 40, d.uuid) + "," + section("HOUSE", 60, other) + "]", false, ""));
        class_2248 ore = class_2246.field_10418, stone = class_2246.field_10445;
        class_4970.class_2251 plain = class_4970.class_2251.method_9637();

        // Breaking: ores in mines, pots in dungeons, anything where the player owns the section; kept otherwise.
        assertFalse(restricted(ore, 5));
        assertTrue(restricted(stone, 5));
        assertFalse(restricted(new class_8168(plain), 25));
        assertFalse(restricted(new class_2362(plain), 25));
        assertTrue(restricted(ore, 25));
        assertFalse(restricted(stone, 45));
        assertTrue(restricted(stone, 65));
        assertTrue(restricted(ore, 85));

        // Placing: the clicked section if owned, else the one the player stands in.
        assertTrue(mayPlace(45, 85));
        assertTrue(mayPlace(65, 45));
        assertTrue(mayPlace(85, 45));
        assertFalse(mayPlace(65, 85));
        assertFalse(mayPlace(25, 85));

        // Using an item on a block: build rights in a dungeon or owned section for that call only.
        d.player.method_5814(85.5, 65, 5.5);
        assertEquals(class_1269.field_5812, useOn(25));
        assertEquals(stone, d.clientLevel.method_8320(new class_2338(25, 67, 5)).method_26204());
        assertFalse(d.player.method_31549().field_7476);
        assertEquals(class_1269.field_5812, useOn(45));
        assertFalse(d.player.method_31549().field_7476);
        assertEquals(class_1269.field_5811, useOn(65));
        assertEquals(class_1269.field_5811, useOn(5));
        assertEquals(class_2246.field_10124, d.clientLevel.method_8320(new class_2338(5, 67, 5)).method_26204());
        // Build rights the player already had are left in place.
        d.gameMode(class_1934.field_9215);
        assertEquals(class_1269.field_5812, useOn(65));
        assertTrue(d.player.method_31549().field_7476);
    }
}
