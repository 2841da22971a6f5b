/*
 * Tests the mount helpers. MountOffers converts between offer ids carrying the mount: prefix and
 * plain definition ids. MountModelKeys reads model keys and optional seat points, either from the
 * shipped manifest or from a given reader. Seat values come from pixel counts divided by 16, so
 * each axis is compared within a tolerance.
 */
package com.brateto.m8.mount;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1934;
import org.junit.jupiter.api.Test;
import standin.Driver;

/** JOBS 26: mount offer ids and the mount model keys read from the shipped manifest. */
class MountCallsTest {

    static void assertSeat(double x, double y, double z, MountModelKeys.Seat s) {
        assertEquals(x, s.x(), 1e-9);
        assertEquals(y, s.y(), 1e-9);
        assertEquals(z, s.z(), 1e-9);
    }

    @Test
    void mountOfferIds() {
        Driver.session(class_1934.field_9216 /* adventure */);
        assertTrue(MountOffers.isMountOffer("mount:black_wolf"));
        assertFalse(MountOffers.isMountOffer("minecraft:saddle"));
        assertFalse(MountOffers.isMountOffer(null));
        // defId strips the prefix and passes other ids through unchanged.
        assertEquals("black_wolf", MountOffers.defId("mount:black_wolf"));
        assertEquals("minecraft:saddle", MountOffers.defId("minecraft:saddle"));
        assertNull(MountOffers.defId(null));
        // offerId always adds the prefix, even to an id that already has one, so the round trip
        // returns mount:x as it went in.
        assertEquals("mount:x", MountOffers.defId(MountOffers.offerId("mount:x")));
    }

    @Test
    void modelKeysAndSeatsFromShippedManifest() {
        Driver.session(class_1934.field_9216 /* adventure */);
        assertEquals(Set.of("beast", "feline"), MountModelKeys.all());
        assertTrue(MountModelKeys.isKnown("feline"));
        assertFalse(MountModelKeys.isKnown("dragon"));
        assertFalse(MountModelKeys.isKnown(null));
        // The shipped beast seat sits 18/16 of a block up.
        assertSeat(0, 18 / 16.0, 0, MountModelKeys.seat("beast").orElseThrow());
        assertTrue(MountModelKeys.seat("feline").isEmpty(), "no seat point");
        // Unknown and null keys both fall back to the beast seat.
        assertEquals(MountModelKeys.seat("beast"), MountModelKeys.seat("dragon"), "unknown uses beast");
        assertEquals(MountModelKeys.seat("beast"), MountModelKeys.seat(null));
        // Pixels are divided by 16 and z is negated, so (0, 24, 8) becomes (0, 1.5, -0.5).
        assertSeat(0, 1.5, -0.5, MountModelKeys.Seat.fromBedrockPixels(0, 24, 8));
    }

    @Test
    void manifestParseRejectsBadSeatsAndKeys() {
        Driver.session(class_1934.field_9216 /* adventure */);
        // A seat that is not three numbers, or an entry that is not an object, keeps its key with
        // a null seat. The blank key is dropped. Entry e gives 16/16, 32/16 and -(-16)/16, which
        // is (1, 2, 1).
        Map<String, MountModelKeys.Seat> keys = MountModelKeys.parse(new StringReader("""
                {"a": {"seat": [1, 2]}, "b": {"seat": ["1", 2, 3]}, "c": {"seat": 5}, "d": 7, " ": {},
                 "e": {"seat": [16, 32, -16]}, "beast": {"seat": [0, 8, 0]}}"""));
        assertEquals(Set.of("beast", "a", "b", "c", "d", "e"), keys.keySet());
        for (String k : new String[] {"a", "b", "c", "d"}) assertNull(keys.get(k), k);
        assertSeat(1, 2, 1, keys.get("e"));
        assertSeat(0, 0.5, 0, keys.get("beast"));
        // Input that is not an object still yields a beast key, with no seat.
        Map<String, MountModelKeys.Seat> beastOnly = MountModelKeys.parse(new StringReader("[1, 2]"));
        assertEquals(Set.of("beast"), beastOnly.keySet());
        assertNull(beastOnly.get("beast"));
    }
}
