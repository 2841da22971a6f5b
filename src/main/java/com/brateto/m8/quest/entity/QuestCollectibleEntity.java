package com.brateto.m8.quest.entity;

import com.brateto.m8.quest.model.CollectibleData;
import com.brateto.m8.quest.model.CollectorSerializer;
import com.brateto.m8.quest.model.ReadableKind;
import com.brateto.m8.quest.payload.CollectConfirmPayload;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5251;

import org.jspecify.annotations.NonNull;

/**
 * Quest collectible entity (trinket or readable) bound to an owning player.
 *
 * Visibility is decided server-side: only the owning player, with the quest
 * active and the item not yet collected, sees it. Administrators always
 * see it to be able to preview planned placements in-game.
 */
public class QuestCollectibleEntity extends class_1297 {

    // ─────────────────────────────────────────────────
    // Decoupled server bridge
    // ─────────────────────────────────────────────────

    /**
     * Interface for server-side quest/NPC lookups.
     * This prevents compile-time coupling to specific quest or NPC implementations.
     */
    public interface ServerBridge {
        /** Returns true if the quest identified by questId is currently active for the given player. */
        boolean isQuestActive(class_3222 player, UUID questId);
        /** Returns the human-readable name for the given quest ID. */
        String questName(UUID questId);
        /** Returns the human-readable name for the given NPC ID. */
        String npcName(UUID npcId);
    }

    /** Active bridge implementation. Defaults to no-op; replaced via setServerBridge(). */
    private static ServerBridge serverBridge = new ServerBridge() {
        // With this default no quest is ever active, so non-admins see no collectible until
        // setServerBridge installs a real bridge.
        @Override public boolean isQuestActive(class_3222 player, UUID questId) { return false; }
        @Override public String questName(UUID questId) { return "Quest name can't be obtained"; }
        @Override public String npcName(UUID npcId) { return "NPC's name can't be obtained"; }
    };

    /**
     * Sets the server bridge implementation.
     * Passing null has no effect (bridge stays as the no-op default).
     */
    public static void setServerBridge(ServerBridge bridge) {
        // Null is ignored, so once a bridge is set it can be replaced but never cleared back to
        // the default.
        if (bridge != null) serverBridge = bridge;
    }

    // ─────────────────────────────────────────────────
    // Synced data (visible to client renderer)
    // Server-only fields below are not sent over network.
    // ─────────────────────────────────────────────────

    private static final class_2940<Boolean> DATA_IS_TRINKET =
        class_2945.method_12791(QuestCollectibleEntity.class, class_2943.field_13323);
    /**
     * Synced so the client renderer can pick a model. An empty string means "use the default
     * trinket model", and it is always empty for readables.
     */
    private static final class_2940<String> DATA_VISUAL_ITEM_ID =
        class_2945.method_12791(QuestCollectibleEntity.class, class_2943.field_13326);

    // ─────────────────────────────────────────────────
    // Server-only fields (never sent to client beyond the synced fields above)
    // ─────────────────────────────────────────────────

    private CollectibleData data;
    /**
     * A null owner means unbound. isVisibleToLogic then hides the entity from every non-admin.
     */
    private UUID ownerId;

    // ─────────────────────────────────────────────────
    // Constructor
    // ─────────────────────────────────────────────────

    public QuestCollectibleEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
        this.field_5960 = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_IS_TRINKET, false);
        // These defaults make an entity without data render as parchment until setData or
        // method_5749 sets the real values.
        builder.method_56912(DATA_VISUAL_ITEM_ID, "");
    }

    // ─────────────────────────────────────────────────
    // Setup
    // ─────────────────────────────────────────────────

    /**
     * Inject collectible data after spawn and sync relevant fields to the client.
     *
     * @param data    the payload vo describing this collectible
     * @param ownerId UUID of the player who owns this quest
     */
    public void setData(CollectibleData data, UUID ownerId) {
        this.data = data;
        this.ownerId = ownerId;
        // These two synced values are derived from data. method_5749 sets the same pair on load,
        // so keep both places in step.
        this.field_6011.method_12778(DATA_IS_TRINKET, data instanceof CollectibleData.TrinketData);
        this.field_6011.method_12778(DATA_VISUAL_ITEM_ID,
            data instanceof CollectibleData.TrinketData t ? t.visualItemId() : "");
    }

    public CollectibleData getData() { return data; }
    public UUID getOwnerId() { return ownerId; }
    public boolean isTrinketType() { return this.field_6011.method_12789(DATA_IS_TRINKET); }
    public String getVisualItemId() { return this.field_6011.method_12789(DATA_VISUAL_ITEM_ID); }

    // ─────────────────────────────────────────────────
    // Visibility / interaction
    // ─────────────────────────────────────────────────

    /**
     * Server decides which player sees this entity at all.
     * Admins always see every collectible so they can preview planned
     * placements before a quest goes live. For everyone else: quest must be
     * active for the player and item must not be already collected.
     */
    public boolean isVisibleTo(class_3222 player) {
        // Admins are checked first, so they skip the owner, collector and quest checks.
        if (player.method_68878()) return true;
        return isVisibleToLogic(
            ownerId,
            player.method_5667(),
            data != null ? data.collectors() : Set.of(),
            isQuestActive(player));
    }

    /** Pure visibility logic extracted for testability — no Minecraft dependencies. */
    static boolean isVisibleToLogic(UUID ownerId, UUID playerId,
                                    Set<UUID> collectors,
                                    boolean questActive) {
        // The order is owner, then already collected, then quest state. Example: owner A, player
        // A, collectors {A} stays hidden even with the quest active.
        if (ownerId == null || !ownerId.equals(playerId)) return false;
        if (collectors.contains(playerId)) return false;
        return questActive;
    }

    private boolean isQuestActive(class_3222 player) {
        // Without data there is no quest id to ask about, so the quest is treated as inactive.
        if (data == null) return false;
        return serverBridge.isQuestActive(player, data.questId());
    }

    public String getTitle() {
        if (data == null) return "Unknown";
        // There is no default branch, so this switch must cover every CollectibleData subtype. A
        // new subtype needs a case here, in showAdminPreview and in method_5652.
        return switch (data) {
            case CollectibleData.TrinketData t -> t.title();
            case CollectibleData.ReadableData r -> r.title();
        };
    }

    public boolean hasCollected(UUID playerId) {
        return data != null && data.collectors().contains(playerId);
    }

    /** Records the player as having collected this item. */
    public void markCollected(UUID playerId) {
        // This works only if collectors() returns a mutable set; the set built in method_5749 is a
        // HashSet. The change lasts only if method_5652 runs afterwards.
        if (data != null) data.collectors().add(playerId);
    }

    @Override public boolean method_5863() { return true; }
    @Override public boolean method_5732() { return false; }
    @Override public boolean method_5851() { return true; }
    /**
     * Always returns false, so damage never takes effect.
     */
    @Override public boolean method_64397(@NonNull class_3218 level, @NonNull class_1282 source,
                                          float amount) { return false; }

    /**
     * Right-click interaction.
     * - Admins see a full placement-info preview in chat (no auto-collect).
     * - Regular players' right-click sends a collect confirmation request to the client.
     */
    @Override
    public @NonNull class_1269 method_5688(@NonNull class_1657 player, @NonNull class_1268 hand) {
        // Only the field_5808 hand is handled, so one click is not processed once per hand.
        if (hand != class_1268.field_5808) {
            return class_1269.field_5811;
        }

        // The client side returns without acting; every decision is made on the server.
        if (method_73183().method_8608()) {
            return class_1269.field_5812;
        }

        if (!(player instanceof class_3222 sp)) {
            return class_1269.field_5811;
        }

        // A player who may not see the entity gets the same result as if nothing were there.
        // Admins pass this check and reach the preview below; so does a player who already
        // collected it (hidden for that reason), to reach the already-collected line.
        if (!isVisibleTo(sp) && !hasCollected(sp.method_5667())) {
            return class_1269.field_5811;
        }

        // Admin preview — show full placement info, no auto-collect
        if (sp.method_68878()) {
            showAdminPreview(sp);
            return class_1269.field_5812;
        }

        // Player already collected
        if (hasCollected(sp.method_5667())) {
            sp.method_64398(class_2561.method_43470(
                "You have already collected: " + getTitle()
            ).method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xAAAAAA))));
            return class_1269.field_5812;
        }

        // Send confirmation packet to the client
        ServerPlayNetworking.send(sp,
            new CollectConfirmPayload(
                this.method_5628(), getTitle(), isTrinketType()));
        // markCollected is not called here; only the confirmation request carrying the entity id
        // is sent.
        return class_1269.field_5812;
    }

    /**
     * Sends a detailed placement-info preview to admins showing all fields
     * without collecting the item.
     */
    private void showAdminPreview(class_3222 player) {
        // Reached when setData was never called or method_5749 left data null.
        if (data == null) {
            player.method_64398(
                class_2561.method_43470("[Admin] No quest data bound to this entity.")
                    .method_27692(class_124.field_1080));
            return;
        }

        player.method_64398(
            class_2561.method_43470("[Admin preview]")
                .method_27692(class_124.field_1075));

        switch (data) {
            case CollectibleData.TrinketData t -> {
                player.method_64398(
                    class_2561.method_43470("  Type:   trinket")
                        .method_27692(class_124.field_1080));
                player.method_64398(
                    class_2561.method_43470("  Title:  " + t.title())
                        .method_27692(class_124.field_1068));
                player.method_64398(
                    class_2561.method_43470("  Quest:  " + getQuestName(t))
                        .method_27692(class_124.field_1080));
                player.method_64398(
                    class_2561.method_43470("  NPC:    " + getNpcName(t))
                        .method_27692(class_124.field_1080));
            }
            case CollectibleData.ReadableData r -> {
                player.method_64398(
                    class_2561.method_43470("  Type:   " + r.kind().name().toLowerCase())
                        .method_27692(class_124.field_1080));
                player.method_64398(
                    class_2561.method_43470("  Title:  " + r.title())
                        .method_27692(class_124.field_1068));
                player.method_64398(
                    class_2561.method_43470("  Clue:   " + r.clueId())
                        .method_27692(class_124.field_1080));
                player.method_64398(
                    class_2561.method_43470("  Text:   " + r.content())
                        .method_27692(class_124.field_1056));
            }
        }

        // Printed for both data kinds, after the type-specific lines.
        player.method_64398(
            class_2561.method_43470("  Owner:  " + (ownerId != null ? ownerId : "(unbound)"))
                .method_27692(class_124.field_1080));
    }

    private String getQuestName(CollectibleData.TrinketData trinketData) {
        // With the default bridge this returns placeholder text instead of a name.
        return serverBridge.questName(trinketData.questId());
    }

    private String getNpcName(CollectibleData.TrinketData trinketData) {
        return serverBridge.npcName(trinketData.targetNpcId());
    }

    /**
     * Every 40 ticks spawns 3 particles around the entity position.
     * Sent only to nearby players who can see this entity.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183().method_8608()) return;
        // Only runs when the counter is a multiple of 40 (0, 40, 80…). Every instance in the same
        // level reads the same counter, so they all fire on the same tick.
        if (method_73183().method_75260() % 40 != 0) return;

        // The cast holds because the client side returned above.
        class_3218 serverLevel = (class_3218) method_73183();
        // Particles are sent per player, only to those near the box grown by 32.0 who pass
        // isVisibleTo, so other players never get them.
        serverLevel.method_8390(
            class_3222.class,
            this.method_5829().method_1014(32.0),
            p -> isVisibleTo(p)
        ).forEach(p -> serverLevel.method_14166(
            p, class_2398.field_11248,
            false, false,
            this.method_23317(), this.method_23318() + 0.35, this.method_23321(),
            3,
            0.03, 0.04, 0.03,
            0.008
        ));
    }

    // ─────────────────────────────────────────────────
    // Persistence
    // ─────────────────────────────────────────────────

    @Override
    protected void method_5749(class_11368 input) {
        // Missing keys read as "". An entity saved without data therefore skips the block below
        // and keeps data null.
        String typeStr    = input.method_71428("DataType", "");
        String questIdStr = input.method_71428("QuestId", "");
        String ownStr     = input.method_71428("OwnerId", "");

        Set<UUID> collectors = new HashSet<>(
            CollectorSerializer.deserialize(input.method_71428("Collectors", ""))
        );

        try {
            // With no quest id, both data and ownerId are left as they were.
            if (!questIdStr.isEmpty()) {
                UUID questId = UUID.fromString(questIdStr);
                // An empty owner string becomes null, matching the "" that method_5652 writes for
                // a null owner.
                this.ownerId = ownStr.isEmpty() ? null : UUID.fromString(ownStr);

                this.data = switch (typeStr) {
                    case "TRINKET" -> {
                        // A missing or empty TargetNpcId makes UUID.fromString throw. ownerId has
                        // already been assigned by then, but data is not replaced.
                        UUID npcId = UUID.fromString(input.method_71428("TargetNpcId", ""));
                        yield new CollectibleData.TrinketData(
                            questId,
                            input.method_71428("Title", ""),
                            input.method_71428("Content", ""),
                            npcId,
                            input.method_71428("VisualItemId", ""),
                            collectors
                        );
                    }
                    case "READABLE" -> {
                        // A missing key falls back to PARCHMENT. An unknown name makes valueOf
                        // throw, which the catch below handles.
                        ReadableKind kind = ReadableKind.valueOf(
                            input.method_71428("ReadableKind", "PARCHMENT")
                        );
                        yield new CollectibleData.ReadableData(
                            questId,
                            input.method_71428("ClueId", ""),
                            kind,
                            input.method_71428("Title", ""),
                            input.method_71428("Content", ""),
                            collectors
                        );
                    }
                    // An unknown DataType sets data to null and leaves the synced fields
                    // unchanged.
                    default -> null;
                };

                if (this.data != null) {
                    this.field_6011.method_12778(DATA_IS_TRINKET, this.data instanceof CollectibleData.TrinketData);
                    this.field_6011.method_12778(DATA_VISUAL_ITEM_ID,
                        this.data instanceof CollectibleData.TrinketData t ? t.visualItemId() : "");
                }
            }
        } catch (Exception e) {
            // Any parse failure is only logged. The entity keeps whatever fields were assigned
            // before the throw.
            System.err.println("[QuestCollectibleEntity] Failed to read NBT: " + e);
        }
    }

    @Override
    protected void method_5652(class_11372 output) {
        // Nothing is written without data, so reloading gives an entity with null data.
        if (data == null) return;
        output.method_71469("QuestId", data.questId().toString());
        // A null owner is stored as "", which method_5749 reads back as null.
        output.method_71469("OwnerId", ownerId != null ? ownerId.toString() : "");
        output.method_71469("Collectors", CollectorSerializer.serialize(data.collectors()));
        switch (data) {
            case CollectibleData.TrinketData t -> {
                output.method_71469("DataType", "TRINKET");
                output.method_71469("Title", t.title());
                output.method_71469("Content", t.content());
                output.method_71469("TargetNpcId", t.targetNpcId().toString());
                output.method_71469("VisualItemId", t.visualItemId());
            }
            case CollectibleData.ReadableData r -> {
                output.method_71469("DataType", "READABLE");
                output.method_71469("ClueId", r.clueId());
                output.method_71469("ReadableKind", r.kind().name());
                output.method_71469("Title", r.title());
                output.method_71469("Content", r.content());
            }
        }
    }

}
