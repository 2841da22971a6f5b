/*
 * Exercises a quest collectible entity in one server session. A bridge installed first says which
 * quest is active and supplies the quest and NPC names, and the entity then answers right-clicks
 * from its owner, another player and an admin. The helpers spawn an entity and give it data and an
 * owner, reload it through a save tag with extra collector entries appended, and render it to read
 * the displayed item above its pedestal. Order matters: the collected mark set mid-test is what
 * the reload must keep, and the last render reuses the first entity with changed data.
 */
package com.brateto.m8.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brateto.m8.ModEntities;
import com.brateto.m8.quest.entity.QuestCollectibleEntity;
import com.brateto.m8.quest.model.CollectibleData;
import com.brateto.m8.quest.model.QuestCollectibleType;
import com.brateto.m8.quest.model.ReadableKind;
import com.brateto.m8.quest.payload.CollectConfirmPayload;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1269;
import net.minecraft.class_1934;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 17: the quest collectible on the server (visibility, right-click, particles, save) and its renderer. */
class QuestCollectibleJobTest {

    /**
     * Random each run; the bridge treats only QUEST as active and gives names only for these two
     * ids.
     */
    private static final UUID QUEST = UUID.randomUUID();
    private static final UUID NPC = UUID.randomUUID();

    private static List<String> chat(class_3222 p) {
        return p.messages().stream().map(m -> m.text().getString()).toList();
    }

    /**
     * setData supplies the data and owner the test checks, whatever type and strings the factory
     * was given.
     */
    private static QuestCollectibleEntity spawn(Driver d, CollectibleData data, UUID owner) {
        QuestCollectibleEntity e = d.spawn(ModEntities.spawnQuestCollectibleEntity(d.serverLevel, 1, 2, 3,
                QuestCollectibleType.TRINKET, "unused", "unused"), 1, 2, 3);
        e.setData(data, owner);
        return e;
    }

    /** Save through the value output, load into a fresh entity of the registered type. */
    private static QuestCollectibleEntity reload(Driver d, QuestCollectibleEntity e, String extraCollectors) {
        class_11372 out = new class_11372();
        e.method_5647(out);
        // The saved Collectors text is read back and extended before loading, so a test can add
        // entries, malformed ones included; e.g. ",not-a-uuid,," + id adds one bad, two empty and
        // one valid piece between commas.
        out.tag().method_10582("Collectors", out.tag().method_10558("Collectors").orElseThrow() + extraCollectors);
        QuestCollectibleEntity loaded = ModEntities.QUEST_COLLECTIBLE.method_5883(d.serverLevel);
        loaded.method_5651(new class_11368(out.tag()));
        return loaded;
    }

    private static String renderedItem(Driver d, QuestCollectibleEntity e) {
        d.renderEntity(e);
        List<DrawLog.Entry> items = DrawLog.entries().stream().filter(x -> x.kind().equals("item")).toList();
        // Exactly two item draws: the pedestal first, then the collectible's own item, whose id is
        // returned.
        assertEquals(2, items.size());
        assertEquals("minecraft:chiseled_stone_bricks", items.get(0).id()); // the pedestal, below the item
        assertTrue(items.get(0).y() < items.get(1).y());
        return items.get(1).id();
    }

    @Test
    void ownerGetsConfirmOthersNothingAdminsPreviewParticlesToOwnerAndSaveKeepsData() {
        Driver d = Driver.session(class_1934.field_9216);
        // The bridge is set through a static setter before any interaction and stays in place for
        // the whole test.
        QuestCollectibleEntity.setServerBridge(new QuestCollectibleEntity.ServerBridge() {
            @Override public boolean isQuestActive(class_3222 p, UUID q) { return q.equals(QUEST); }
            @Override public String questName(UUID q) { return q.equals(QUEST) ? "Lost Ring" : "?"; }
            @Override public String npcName(UUID n) { return n.equals(NPC) ? "Old Tom" : "?"; }
        });
        class_3222 a = d.serverPlayer;
        class_3222 b = d.otherPlayer(0);
        CollectibleData.TrinketData ring = new CollectibleData.TrinketData(QUEST, "Ring", "It shines", NPC, "gem",
                new HashSet<>());
        QuestCollectibleEntity e = spawn(d, ring, a.method_5667());

        // The owner's click returns field_5812 and sends one CollectConfirmPayload with the entity
        // id, the title and true; the other player's click gives field_5811, no payload and no
        // chat.
        assertEquals(class_1269.field_5812, d.interact(e, a));
        assertEquals(List.of(new CollectConfirmPayload(e.method_5628(), "Ring", true)), d.sentTo(a));
        assertEquals(class_1269.field_5811, d.interact(e, b));
        assertEquals(List.of(), d.sentTo(b));
        assertEquals(List.of(), chat(b));

        // Particles: at level ticks 40 and 80, to the owner only (B stands just as near).
        d.tickServer(80);
        assertEquals(List.of(a, a), d.serverLevel.sentParticles().stream().map(p -> p.player()).toList());

        class_3222 admin = d.otherPlayer(2);
        // The player from otherPlayer(2) gets a six-line preview whose quest and NPC names come
        // from the bridge and whose owner line is player a's id, and no payload is sent.
        d.interact(e, admin);
        assertEquals(List.of("[Admin preview]", "  Type:   trinket", "  Title:  Ring", "  Quest:  Lost Ring",
                "  NPC:    Old Tom", "  Owner:  " + a.method_5667()), chat(admin));
        assertEquals(List.of(), d.sentTo(admin));

        // Once the owner is marked as a collector, a click still returns field_5812 but only
        // prints the already-collected line, and the sent count stays at the one earlier payload.
        e.markCollected(a.method_5667());
        assertEquals(class_1269.field_5812, d.interact(e, a));
        assertEquals(List.of("You have already collected: Ring"), chat(a));
        assertEquals(1, d.sentTo(a).size());

        // Saved and loaded: data, owner and collectors; a malformed collector entry is skipped.
        UUID other = UUID.randomUUID();
        QuestCollectibleEntity loaded = reload(d, e, ",not-a-uuid,," + other);
        assertEquals(new CollectibleData.TrinketData(QUEST, "Ring", "It shines", NPC, "gem",
                Set.of(a.method_5667(), other)), loaded.getData());
        assertEquals(a.method_5667(), loaded.getOwnerId());
        // The trinket's item string gem renders as brateto:gem.
        assertEquals("brateto:gem", renderedItem(d, loaded));

        CollectibleData.ReadableData note = new CollectibleData.ReadableData(QUEST, "clue-1", ReadableKind.BOOK,
                "Diary", "Day one", new HashSet<>(Set.of(b.method_5667())));
        // Readable data saved with no owner loads with a null owner and keeps its collector set.
        QuestCollectibleEntity readable = reload(d, spawn(d, note, null), "");
        assertEquals(note, readable.getData());
        assertEquals(null, readable.getOwnerId());
        // A readable of kind BOOK renders as brateto:quest_parchment.
        assertEquals("brateto:quest_parchment", renderedItem(d, readable));
        assertTrue(DrawLog.entries().stream().noneMatch(DrawLog.Entry::missing));

        // With an empty item string the trinket renders the fallback brateto:quest_trinket.
        e.setData(new CollectibleData.TrinketData(QUEST, "Ring", "", NPC, "", new HashSet<>()), a.method_5667());
        assertEquals("brateto:quest_trinket", renderedItem(d, e));
        assertTrue(DrawLog.entries().stream().noneMatch(DrawLog.Entry::missing));
    }
}
