package com.brateto.m8.resource;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import org.junit.jupiter.api.Test;
import standin.Driver;

/** JOBS.md 21: using the port key on the server runs the server hook, once, with that player and stack. */
class PortKeyTest {

    @Test
    void serverUseRunsTheHookAndTheClientDoesNot() {
        Driver d = Driver.session(class_1934.field_9216);
        List<Object[]> calls = new ArrayList<>();
        PortKeyItem.setServerHook((player, stack) -> calls.add(new Object[] {player, stack}));
        class_1799 key = new class_1799(ModItems.PORT_KEY);

        assertEquals(class_1269.field_5812, d.useItem(d.player, key));
        assertTrue(calls.isEmpty());
        assertEquals(class_1269.field_5812, d.useItem(d.serverPlayer, key));
        assertEquals(1, calls.size());
        assertSame(d.serverPlayer, calls.get(0)[0]);
        assertSame(key, calls.get(0)[1]);

        // A null hook keeps the previous one; a player that is not a server player never reaches it.
        PortKeyItem.setServerHook(null);
        d.useItem(d.serverPlayer, key);
        assertEquals(2, calls.size());
        assertEquals(class_1269.field_5812, d.useItem(new class_1657(d.serverLevel, UUID.randomUUID()), key));
        assertEquals(2, calls.size());
    }
}
