/*
 * Registers the game content and all network payload types on both logical sides. onInitialize
 * first runs the content initializers, then binds default attributes to the NPC and mount entity
 * types, then registers each payload type with its codec. The attributes are bound after
 * ModEntities.initialize, by which point the entity type fields hold registered types. Payload
 * types are split into server-to-client and client-to-server groups. Each server-to-client type
 * here has a matching receiver in AshenFallClient, and both sides need the codecs to encode and
 * decode.
 */
package com.brateto.m8;

import com.brateto.m8.coins.sync.CoinBalancePayload;
import com.brateto.m8.dialogue.payload.CloseDialoguePayload;
import com.brateto.m8.dialogue.payload.DialogueChoicePayload;
import com.brateto.m8.dialogue.payload.OpenDialoguePayload;
import com.brateto.m8.dungeon.sync.DungeonCompletePayload;
import com.brateto.m8.dungeon.sync.PuzzleMessagePayload;
import com.brateto.m8.land.sync.LandSyncPayload;
import com.brateto.m8.merchant.payload.CloseMerchantPayload;
import com.brateto.m8.merchant.payload.MerchantTransactPayload;
import com.brateto.m8.merchant.payload.OpenMerchantPayload;
import com.brateto.m8.mount.entity.MountEntity;
import com.brateto.m8.mount.payload.MountListPayload;
import com.brateto.m8.mount.payload.RecallMountPayload;
import com.brateto.m8.mount.payload.SelectMountPayload;
import com.brateto.m8.npc.entity.NpcEntity;
import com.brateto.m8.quest.detail.payload.ActiveQuestsPayload;
import com.brateto.m8.quest.detail.payload.OpenQuestDetailPayload;
import com.brateto.m8.quest.detail.payload.QuestDetailPayload;
import com.brateto.m8.quest.payload.CollectConfirmPayload;
import com.brateto.m8.quest.payload.CollectConfirmResponsePayload;
import com.brateto.m8.resource.ResourceOpenPayload;
import com.brateto.m8.surface.payload.CastResultPayload;
import com.brateto.m8.surface.payload.CastSpellPayload;
import com.brateto.m8.surface.payload.KnownSpellsPayload;
import com.brateto.m8.xp.PlayerXpPayload;
import com.brateto.m8.xp.XpGainPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * Common entry point — runs on both logical sides (dedicated server + client).
 * Client-only code lives in {@link AshenFallClient}.
 */
public class AshenFallCommon implements ModInitializer {

    /**
     * Fabric calls this once per game start, on both the client and a dedicated server, before the
     * client entrypoint runs.
     */
    @Override
    public void onInitialize() {
        // ── Block / item / fluid / sound / entity registration ───────────────
        ModBlocks.initialize();
        ModItems.initialize();
        ModFluids.initialize();
        ModSounds.initialize();
        ModEntities.initialize();
        // Only the NPC and mount types get default attributes here; the coin pile and quest
        // collectible types get none. Each attribute set comes from its entity class's
        // createAttributes.
        FabricDefaultAttributeRegistry.register(ModEntities.NPC, NpcEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.MOUNT, MountEntity.createAttributes());

        // ── Network payload types ────────────────────────────────────────────
        registerPayloads();
    }

    // ── Payload registration ─────────────────────────────────────────────────

    private static void registerPayloads() {
        // ── S2C (server → client) ─────────────────────────────────────────
        PayloadTypeRegistry.playS2C().register(
            CoinBalancePayload.TYPE, CoinBalancePayload.CODEC);
        // Each registration pairs a payload's TYPE id with the CODEC that writes and reads it, so
        // both sides serialize it the same way.
        PayloadTypeRegistry.playS2C().register(
            LandSyncPayload.TYPE, LandSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            PuzzleMessagePayload.TYPE, PuzzleMessagePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            ResourceOpenPayload.TYPE, ResourceOpenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            DungeonCompletePayload.TYPE, DungeonCompletePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            QuestDetailPayload.TYPE, QuestDetailPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            ActiveQuestsPayload.TYPE, ActiveQuestsPayload.CODEC);
        // CollectConfirmPayload goes to the client, and the client's answer comes back as
        // CollectConfirmResponsePayload, which is registered in the client-to-server group.
        PayloadTypeRegistry.playS2C().register(
            CollectConfirmPayload.TYPE, CollectConfirmPayload.CODEC);
        // Dialogue and merchant opening and closing are separate server-to-client types, and each
        // has its own receiver on the client.
        PayloadTypeRegistry.playS2C().register(
            OpenDialoguePayload.TYPE, OpenDialoguePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            CloseDialoguePayload.TYPE, CloseDialoguePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            OpenMerchantPayload.TYPE, OpenMerchantPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            CloseMerchantPayload.TYPE, CloseMerchantPayload.CODEC);
        // Absolute xp and per-gain updates are separate types, which the client routes to set and
        // onGain respectively.
        PayloadTypeRegistry.playS2C().register(
            PlayerXpPayload.TYPE, PlayerXpPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
            XpGainPayload.TYPE, XpGainPayload.CODEC);

        // ── C2S (client → server) ─────────────────────────────────────────
        PayloadTypeRegistry.playC2S().register(
            OpenQuestDetailPayload.TYPE, OpenQuestDetailPayload.CODEC);
        // Only codecs are registered for the client-to-server types; nothing in this class handles
        // them.
        PayloadTypeRegistry.playC2S().register(
            CollectConfirmResponsePayload.TYPE, CollectConfirmResponsePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(
            DialogueChoicePayload.TYPE, DialogueChoicePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(
            MerchantTransactPayload.TYPE, MerchantTransactPayload.CODEC);

        // ── Mounts and spells (both directions) ───────────────────────────
        PayloadTypeRegistry.playS2C().register(
                MountListPayload.TYPE,
                MountListPayload.CODEC
        );
        // Mounts and spells use both directions: the mount list, known spells and cast results go
        // to the client, while recall, select and cast requests come back to the server.
        PayloadTypeRegistry.playC2S().register(
                RecallMountPayload.TYPE,
                RecallMountPayload.CODEC
        );
        PayloadTypeRegistry.playC2S().register(
                SelectMountPayload.TYPE,
                SelectMountPayload.CODEC
        );

        PayloadTypeRegistry.playS2C().register(
                KnownSpellsPayload.TYPE,
                KnownSpellsPayload.CODEC
        );
        PayloadTypeRegistry.playS2C().register(
                CastResultPayload.TYPE,
                CastResultPayload.CODEC
        );
        PayloadTypeRegistry.playC2S().register(
                CastSpellPayload.TYPE,
                CastSpellPayload.CODEC
        );
    }
}
