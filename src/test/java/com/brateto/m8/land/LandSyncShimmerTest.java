package com.brateto.m8.land;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.sync.LandSyncPayload;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1934;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 13: a land sync replaces the client's land cache and its shimmering sections; the shimmer renderer
 *  draws each shimmering section's outline in its type's colour. */
class LandSyncShimmerTest {

    static final int SETTLEMENT = 0x4D3380FF, DUNGEON = 0x4DFF2626;

    static String section(UUID id, String type, String world, String footprint) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + type + "\",\"type\":\"" + type + "\",\"world\":\"" + world
                + "\",\"minY\":64,\"maxY\":65," + footprint + "}";
    }

    @Test
    void syncReplacesCacheAndShimmerDrawsOutlinesInTypeColour() {
        Driver d = Driver.session(class_1934.field_9216 /* adventure */);
        LandManagerAccess.setServer(null); // a client of a remote server: only the synced cache
        d.camera.setPosition(new class_243(1, 60, 1));
        UUID a = UUID.randomUUID(), b = UUID.randomUUID(), nether = UUID.randomUUID();
        String secA = section(a, "SETTLEMENT", "minecraft:overworld",
                "\"polygon\":[{\"x\":0,\"z\":0},{\"x\":2,\"z\":0},{\"x\":2,\"z\":2},{\"x\":0,\"z\":2}]");
        String secB = section(b, "DUNGEON", "minecraft:overworld", "\"xzColumns\":[" + ((10L << 32) | 10) + "]");
        String secB2 = section(b, "DUNGEON", "minecraft:overworld",
                "\"xzColumns\":[" + ((10L << 32) | 10) + "," + ((11L << 32) | 10) + "]");
        String secNether = section(nether, "MINE", "minecraft:the_nether",
                "\"polygon\":[{\"x\":0,\"z\":0},{\"x\":2,\"z\":0},{\"x\":2,\"z\":2}]");

        // Listed ids: the malformed one is skipped, the named section alone shimmers.
        d.deliver(new LandSyncPayload("[" + secA + "," + secB + "]", false, "not-a-uuid, " + a));
        assertNotNull(LandManagerAccess.getActive().byId(a));
        assertNotNull(LandManagerAccess.getActive().byId(b));
        List<DrawLog.Entry> log = d.renderWorld();
        assertEquals(Map.of(SETTLEMENT, 12L), colours(log));
        // The 12 edges of the block box x,z 0..2, y 64..66 (maxY + 1), relative to the camera.
        assertEquals(12, log.stream().map(e -> List.of(e.x(), e.y(), e.z(), e.x2(), e.y2(), e.z2()))
                .distinct().count());
        for (DrawLog.Entry e : log) {
            for (float[] p : new float[][] {{e.x(), e.y(), e.z()}, {e.x2(), e.y2(), e.z2()}}) {
                assertTrue((p[0] == -1 || p[0] == 1) && (p[1] == 4 || p[1] == 6) && (p[2] == -1 || p[2] == 1), "" + e);
            }
            assertEquals(2, Math.abs(e.x2() - e.x()) + Math.abs(e.y2() - e.y()) + Math.abs(e.z2() - e.z()), "" + e);
        }

        // shimmerAll: every section of this world shimmers, the list is ignored; the nether one is not drawn.
        d.deliver(new LandSyncPayload("[" + secA + "," + secB + "," + secNether + "]", true, "" + a));
        assertEquals(Map.of(SETTLEMENT, 12L, DUNGEON, 12L), colours(d.renderWorld()));

        // A sync without A drops it; B's outline is rebuilt from its new footprint (two columns).
        d.deliver(new LandSyncPayload("[" + secB2 + "]", false, "" + b));
        assertNull(LandManagerAccess.getActive().byId(a));
        assertEquals(Map.of(DUNGEON, 16L), colours(d.renderWorld()));

        // Nothing listed: neither the earlier "all" nor the earlier ids keep anything lit.
        d.deliver(new LandSyncPayload("[" + secA + "," + secB + "]", false, ""));
        assertEquals(List.of(), d.renderWorld());
    }

    static Map<Integer, Long> colours(List<DrawLog.Entry> log) {
        assertTrue(log.stream().allMatch(e -> e.kind().equals("line")), "" + log);
        return log.stream().collect(Collectors.groupingBy(DrawLog.Entry::color, Collectors.counting()));
    }
}
