package com.brateto.m8.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_490;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 15: the medieval inventory background and the chat lifted 30 px, in adventure mode only. */
class AdventureLookTest {

    private static DrawLog.Entry background(List<DrawLog.Entry> log) {
        return log.stream().filter(e -> "texture".equals(e.kind()) && e.x() == 125 && e.y() == 37)
                .findFirst().orElseThrow(() -> new AssertionError(log.toString()));
    }

    private static float chatY(List<DrawLog.Entry> log) {
        return log.stream().filter(e -> "hello".equals(e.text())).findFirst().orElseThrow().y();
    }

    @Test
    void adventureSwapsInventoryTextureAndLiftsChat() {
        Driver d = Driver.session(class_1934.field_9216);
        d.guiSize(427, 240);  // image at 125,37; the chat's bottom line at y 192
        d.player.method_7353(class_2561.method_43470("hello"), false);
        d.client.method_1507(new class_490());

        // Driver.render throws if the pose is left unbalanced after the chat.
        List<DrawLog.Entry> log = d.render(0, 0);
        assertEquals("brateto:textures/gui/container/inventory.png", background(log).id());
        assertFalse(background(log).missing(), "the medieval PNG is among the resources");
        assertEquals(192 - 30, chatY(log));
        // A second frame starts from a clean pose: still lifted by 30, not 60.
        assertEquals(192 - 30, chatY(d.render(0, 0)));

        d.gameMode(class_1934.field_9215);
        log = d.render(0, 0);
        assertEquals("minecraft:textures/gui/container/inventory.png", background(log).id());
        assertEquals(192, chatY(log));

        // No player in game: the chat stays where it is.
        d.gameMode(class_1934.field_9216);
        d.client.method_1507(null);
        d.client.field_1724 = null;
        assertEquals(192, chatY(d.render(0, 0)));
    }
}
