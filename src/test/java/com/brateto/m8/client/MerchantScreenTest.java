// Job 4: the merchant screen opened by OpenMerchantPayload through its receiver; tabs, scroll, steppers
// capped by owned count, by one for a mount and by the player's 36 inventory slots, total against the
// balance, and the transact payloads it sends.
package com.brateto.m8.client;

import static com.brateto.m8.client.ScreenJobsTest.click;
import static com.brateto.m8.client.ScreenJobsTest.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.brateto.m8.ModItems;
import com.brateto.m8.client.merchant.MerchantScreen;
import com.brateto.m8.dialogue.payload.OpenDialoguePayload;
import com.brateto.m8.merchant.payload.CloseMerchantPayload;
import com.brateto.m8.merchant.payload.MerchantTransactPayload;
import com.brateto.m8.merchant.payload.MerchantTransactPayload.Line;
import com.brateto.m8.merchant.payload.OpenMerchantPayload;
import com.brateto.m8.merchant.payload.OpenMerchantPayload.OfferView;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

class MerchantScreenTest {

    static final UUID NPC = UUID.randomUUID();
    static final String FULL = "Not enough inventory space";

    /** Buy rows by global index: 0 coin, 2 key, 3 locked trinket, 4 mount, 5 bucket, 6 an unknown id; 1 and 2 sell. */
    static Driver open(long balance) {
        Driver d = Driver.session(class_1934.field_9216);
        d.deliver(new OpenMerchantPayload(NPC, "Mira's Stall", balance, List.of(
                new OfferView("brateto:coin", "Coin", 10, 0, false, "", 0),
                new OfferView("brateto:quest_parchment", "Parchment", 0, 5, false, "", 3),
                new OfferView("brateto:port_key", "Port Key", 20, 8, false, "", 1),
                new OfferView("brateto:quest_trinket", "Trinket", 15, 0, true, "Needs Friendly rep", 0),
                new OfferView("mount:horse", "Horse", 100, 0, false, "", 0),
                new OfferView("brateto:poison_water_bucket", "Bucket", 7, 0, false, "", 0),
                new OfferView("brateto:nope", "", 3, 0, false, "", 0))));
        click(d, "Buy"); // the last tab is remembered across openings: start on Buy
        return d;
    }

    static boolean active(Driver d, String label, int nth) {
        return widget(d, label, nth).field_22763;
    }

    static DrawLog.Entry text(Driver d, String prefix) {
        d.render(0, 0);
        return DrawLog.entries().stream().filter(e -> e.text() != null && e.text().startsWith(prefix))
                .findFirst().orElse(null);
    }

    static void fill(Driver d, int from, class_1799 stack) {
        class_1661 inv = d.player.method_31548();
        for (int i = from; i < 36; i++) inv.method_5447(i, stack);
    }

    @Test
    void merchantTabsScrollStepAndTransact() {
        Driver d = open(120);
        d.render(0, 0);
        assertTrue(DrawLog.hasText("Mira's Stall") && DrawLog.hasText("Coins: 120") && DrawLog.hasText("scroll"));
        assertTrue(DrawLog.texts().contains("Coin") && DrawLog.hasText("Needs Friendly rep") && DrawLog.hasText("Bucket"));
        assertFalse(DrawLog.hasText("Parchment") || DrawLog.hasText("brateto:nope"));
        assertTrue(DrawLog.entries().stream().noneMatch(DrawLog.Entry::missing));
        assertFalse(active(d, "+", 2) || active(d, "-", 2)); // the locked row
        d.scroll(200, 120, -1);
        d.render(0, 0);
        assertTrue(DrawLog.hasText("brateto:nope") && !DrawLog.hasText("10c each"));
        d.scroll(200, 120, 1);

        for (int i = 0; i < 3; i++) click(d, "+", 0); // coin
        click(d, "+", 1);                                // key, global index 2
        assertEquals(0xFF88CC88, text(d, "Total: 50c").color());
        click(d, "+", 3);                                // the mount
        assertFalse(active(d, "+", 3));
        assertEquals(0xFFCC7777, text(d, "Total: 150c").color());
        assertFalse(active(d, "Buy", 1));
        click(d, "-", 3);
        assertTrue(click(d, "Buy", 1));
        assertEquals(List.of(new MerchantTransactPayload(NPC, 0, List.of(new Line(0, 3), new Line(2, 1)))), d.sent());

        click(d, "Sell");
        d.render(0, 0);
        assertTrue(DrawLog.hasText("5c each · you have 3") && DrawLog.hasText("8c each · you have 1"));
        assertFalse(DrawLog.texts().contains("Coin"));
        for (int i = 0; i < 4; i++) click(d, "+", 0);
        assertFalse(active(d, "+", 0));
        assertTrue(click(d, "Sell", 1));
        assertEquals(new MerchantTransactPayload(NPC, 1, List.of(new Line(1, 3))), d.sent().get(1));

        assertTrue(d.key(256));
        assertNull(d.screen());
        assertEquals(List.of(new MerchantTransactPayload(NPC, 2, List.of())), d.sent().subList(2, d.sent().size()));
        d = open(120);
        assertTrue(click(d, "Close"));
        assertNull(d.screen());
        assertEquals(List.of(new MerchantTransactPayload(NPC, 2, List.of())), d.sent());

        // A close packet closes only a merchant screen.
        d.deliver(new OpenDialoguePayload(NPC, "Mira", "n", "Hi", List.of(), 0, "Neutral"));
        d.deliver(new CloseMerchantPayload());
        assertTrue(d.screen() != null && !(d.screen() instanceof MerchantScreen));
        d = open(120);
        d.deliver(new CloseMerchantPayload());
        assertNull(d.screen());

        // A head offer with a blank display name shows the item's en_us name.
        d.deliver(new OpenMerchantPayload(NPC, "Mira's Stall", 120, List.of(
                new OfferView("brateto:goblin", "", 5, 0, false, "", 0))));
        d.render(0, 0);
        assertTrue(DrawLog.texts().contains("Goblin Head"));
        assertTrue(DrawLog.entries().stream().anyMatch(e -> "brateto:goblin".equals(e.id()) && !e.missing()));
    }

    @Test
    void stepperCapsAndHoldEndsOnRelease() {
        Driver d = open(1000);
        click(d, "+", 3);
        click(d, "+", 3);
        assertTrue(text(d, "Total: 100c") != null); // a mount is capped at one
        click(d, "+", 0);
        for (int i = 0; i < 12; i++) d.tick();       // the left button is up: the hold repeats nothing
        assertTrue(text(d, "Total: 110c") != null);

        click(d, "Sell");
        fill(d, 0, new class_1799(ModItems.QUEST_PARCHMENT)); // selling ignores inventory space
        click(d, "+", 1);
        click(d, "+", 1);
        assertFalse(active(d, "+", 1));                 // owns one key
        assertTrue(text(d, "Payout: 8c") != null);
        click(d, "-", 1);
        assertFalse(active(d, "-", 1));                 // floor at zero
    }

    @Test
    void buyingStopsAtWhatFitsInTheInventory() {
        Driver d = open(10_000);
        fill(d, 0, new class_1799(ModItems.QUEST_PARCHMENT));
        d.player.method_31548().method_5447(35, new class_1799(ModItems.COIN, 60));
        for (int i = 0; i < 6; i++) click(d, "+", 0);  // tops off the 60 coins: four more fit
        assertTrue(text(d, "Total: 40c") != null);
        assertFalse(active(d, "+", 0) || active(d, "+", 1) || active(d, "+", 4)); // coin, key, bucket
        assertTrue(DrawLog.hasText("No room in your inventory") && !DrawLog.hasText(FULL));
        click(d, "+", 3);                                // a mount takes no slot
        assertTrue(text(d, "Total: 140c") != null);

        // The inventory fills behind the open screen: the cart no longer fits.
        d.player.method_31548().method_5447(35, new class_1799(ModItems.QUEST_PARCHMENT));
        assertTrue(text(d, FULL) != null);
        assertTrue(active(d, "Buy", 1));                // stale until the next step
        click(d, "-", 3);
        assertFalse(active(d, "Buy", 1));
        assertTrue(DrawLog.hasText(FULL));
        d.scroll(200, 120, -1);
        click(d, "+", 4);                                // an unknown item has no footprint, but the cart is refused
        assertTrue(text(d, "Total: 40c") != null && DrawLog.hasText(FULL));
        d.scroll(200, 120, 1);
        for (int i = 0; i < 4; i++) click(d, "-", 0);
        d.scroll(200, 120, -1);
        click(d, "+", 4);
        assertTrue(text(d, "Total: 3c") != null && !DrawLog.hasText(FULL));
        assertInstanceOf(MerchantScreen.class, d.screen());
    }
}
