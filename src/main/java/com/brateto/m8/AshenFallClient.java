/*
 * Sets up everything the client needs at startup: renderers for the mod's entities, block entities
 * and Geckolib decor items, the mount and spell key bindings, a receiver for each server-to-client
 * payload, cleanup on disconnect, and HUD, fluid and land-shimmer drawing. Each receiver lambda
 * passes the decoded payload, or some of its fields, to a static client manager or overlay. That
 * manager or overlay holds the state that screens and HUDs read later. The land sync receiver is
 * the only one with logic of its own: it rebuilds the client land model and works out which land
 * sections shimmer. Every payload type received here is registered with its codec by
 * AshenFallCommon.
 */
package com.brateto.m8;

import com.brateto.m8.client.dialogue.DialogueClientManager;
import com.brateto.m8.client.merchant.MerchantClientManager;
import com.brateto.m8.client.quest.ActiveQuestsClientManager;
import com.brateto.m8.client.quest.CollectConfirmClientManager;
import com.brateto.m8.client.quest.QuestDetailClientManager;
import com.brateto.m8.coins.entity.CoinPileRenderer;
import com.brateto.m8.coins.sync.CoinBalancePayload;
import com.brateto.m8.coins.sync.CoinClientManager;
import com.brateto.m8.decor.DecorBlockItem;
import com.brateto.m8.decor.Decorations;
import com.brateto.m8.decor.client.DecorBlockRenderer;
import com.brateto.m8.decor.client.DecorItemRenderer;
import com.brateto.m8.dialogue.payload.CloseDialoguePayload;
import com.brateto.m8.dialogue.payload.OpenDialoguePayload;
import com.brateto.m8.dungeon.DungeonCompleteHudOverlay;
import com.brateto.m8.dungeon.PuzzleMessageHudOverlay;
import com.brateto.m8.dungeon.sync.DungeonCompletePayload;
import com.brateto.m8.dungeon.sync.PuzzleMessagePayload;
import com.brateto.m8.fluid.PoisonWaterFluidRenderer;
import com.brateto.m8.hud.PlayerStatsHudOverlay;
import com.brateto.m8.land.model.LandManager;
import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.protection.LandShimmerEdgeCache;
import com.brateto.m8.land.protection.LandShimmerManager;
import com.brateto.m8.land.protection.LandShimmerRenderer;
import com.brateto.m8.land.sync.LandSyncPayload;
import com.brateto.m8.merchant.payload.CloseMerchantPayload;
import com.brateto.m8.merchant.payload.OpenMerchantPayload;
import com.brateto.m8.mount.client.ClientMountKeys;
import com.brateto.m8.mount.client.MountClientManager;
import com.brateto.m8.mount.client.MountGeoRenderer;
import com.brateto.m8.mount.client.MountSelectPanel;
import com.brateto.m8.mount.payload.MountListPayload;
import com.brateto.m8.npc.client.NpcEntityRenderer;
import com.brateto.m8.quest.detail.payload.ActiveQuestsPayload;
import com.brateto.m8.quest.detail.payload.QuestDetailPayload;
import com.brateto.m8.quest.entity.QuestCollectibleRenderer;
import com.brateto.m8.quest.payload.CollectConfirmPayload;
import com.brateto.m8.resource.ResourceOpenPayload;
import com.brateto.m8.resource.client.ResourceOpenToast;
import com.brateto.m8.surface.client.ClientSpellKeys;
import com.brateto.m8.surface.client.SpellClientManager;
import com.brateto.m8.surface.payload.CastResultPayload;
import com.brateto.m8.surface.payload.KnownSpellsPayload;
import com.brateto.m8.xp.PlayerXpPayload;
import com.brateto.m8.xp.XpClientManager;
import com.brateto.m8.xp.XpGainPayload;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Limits the class to the physical client, which matches its role as the client entrypoint.
 */
@Environment(EnvType.CLIENT)
public class AshenFallClient implements ClientModInitializer {

    /**
     * This is a child of the mod logger. With MOD_ID "brateto" its name is "brateto/client", so
     * client lines such as the land sync report can be filtered apart from the rest.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AshenFall.MOD_ID + "/client");

    /**
     * Fabric calls this once at client startup, after the common onInitialize. By then the entity
     * and block-entity types that the renderers below bind to are already registered.
     */
    @Override
    public void onInitializeClient() {
        // ── Entity renderers ──────────────────────────────────────────────────
        EntityRendererRegistry.register(ModEntities.COIN_PILE, CoinPileRenderer::new);
        EntityRendererRegistry.register(ModEntities.QUEST_COLLECTIBLE, QuestCollectibleRenderer::new);
        // The NPC renderer's model layer is registered next to it, so the definition from
        // createLayerDefinition is available when the renderer is built.
        EntityRendererRegistry.register(ModEntities.NPC, NpcEntityRenderer::new);

        // ── Entity layer definitions ──────────────────────────────────────────
        EntityModelLayerRegistry.registerModelLayer(
                NpcEntityRenderer.LAYER,
                NpcEntityRenderer::createLayerDefinition
        );

        EntityRendererRegistry.register(
                ModEntities.MOUNT,
                MountGeoRenderer::new
        );

        // ── BlockEntity renderers ─────────────────────────────────────────────
        BlockEntityRendererRegistry.register(
                Decorations.BLOCK_ENTITY,
                ctx -> new DecorBlockRenderer<>()
        );

        // ── Item renderer (Geckolib) ──────────────────────────────────────────
        // Each decor item lazily creates its own DecorItemRenderer.
        DecorBlockItem.RENDER_PROVIDER =
                item -> new GeoRenderProvider() {
                    // Caches this provider's renderer. Each call of the RENDER_PROVIDER function
                    // makes a new provider, so every item it is called for gets its own renderer.
                    private DecorItemRenderer renderer;
                    @Override
                    public GeoItemRenderer<?> getGeoItemRenderer() {
                        // The renderer is built only on the first request, so it does not exist
                        // until the item is first rendered. Later calls return the same instance.
                        if (renderer == null) renderer = new DecorItemRenderer(item);
                        return renderer;
                    }
                };

        // ── Mount key bindings ────────────────────────────────────────────────
        ClientMountKeys.register();
        MountSelectPanel.register();

        // ── Spellcraft ────────────────────────────────────────────────────────
        ClientSpellKeys.register();

        // ── Network: incoming packets ─────────────────────────────────────────
        ClientPlayNetworking.registerGlobalReceiver(
                OpenDialoguePayload.TYPE,
                (payload, ctx) -> DialogueClientManager.handleOpen(payload)
        );

        // Each receiver here only forwards the payload, or a field of it, to a static client-side
        // holder. The screens and overlays read that state afterwards.
        ClientPlayNetworking.registerGlobalReceiver(
                CloseDialoguePayload.TYPE,
                (payload, ctx) -> DialogueClientManager.handleClose(payload)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                OpenMerchantPayload.TYPE,
                (payload, ctx) -> MerchantClientManager.handleOpen(payload)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                CloseMerchantPayload.TYPE,
                (payload, ctx) -> MerchantClientManager.handleClose(payload)
        );

        // The server's balance value replaces the client's cached one. No other field of the
        // payload is used.
        ClientPlayNetworking.registerGlobalReceiver(
                CoinBalancePayload.TYPE,
                (payload, ctx) -> CoinClientManager.setBalance(payload.balance())
        );

        // Only the message text is passed on. The overlay registered further down draws it.
        ClientPlayNetworking.registerGlobalReceiver(
                PuzzleMessagePayload.TYPE,
                (payload, ctx) -> PuzzleMessageHudOverlay.showMessage(payload.message())
        );

        ClientPlayNetworking.registerGlobalReceiver(
                ResourceOpenPayload.TYPE,
                (payload, ctx) -> ResourceOpenToast.show(payload)
        );

        // Like the puzzle receiver, this passes only the message text, here to the
        // dungeon-complete overlay.
        ClientPlayNetworking.registerGlobalReceiver(
                DungeonCompletePayload.TYPE,
                (payload, ctx) -> DungeonCompleteHudOverlay.showMessage(payload.message())
        );

        // The xp and level from the payload overwrite the cached values; they are not added to
        // them.
        ClientPlayNetworking.registerGlobalReceiver(
                PlayerXpPayload.TYPE,
                (payload, ctx) -> XpClientManager.set(payload.xp(), payload.level())
        );

        // This payload carries the gained and toNext fields instead of totals, and they go to
        // onGain rather than set.
        ClientPlayNetworking.registerGlobalReceiver(
                XpGainPayload.TYPE,
                (payload, ctx) -> XpClientManager.onGain(payload.gained(), payload.toNext())
        );

        ClientPlayNetworking.registerGlobalReceiver(
                QuestDetailPayload.TYPE,
                (payload, ctx) -> QuestDetailClientManager.handleDetail(payload)
        );

        // ActiveQuestsClientManager is one of three managers cleared on disconnect, so its list
        // does not carry over to the next server.
        ClientPlayNetworking.registerGlobalReceiver(
                ActiveQuestsPayload.TYPE,
                (payload, ctx) -> ActiveQuestsClientManager.handle(payload)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                CollectConfirmPayload.TYPE,
                (payload, ctx) -> CollectConfirmClientManager.handle(payload)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                MountListPayload.TYPE,
                (payload, ctx) -> MountClientManager.handle(payload)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                KnownSpellsPayload.TYPE,
                (payload, ctx) -> SpellClientManager.handleKnown(payload)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                CastResultPayload.TYPE,
                (payload, ctx) -> SpellClientManager.handleResult(payload)
        );

        // Each sync replaces the whole client land state instead of patching it: a new LandManager
        // is installed and the shimmer set is rebuilt from scratch.
        ClientPlayNetworking.registerGlobalReceiver(
                LandSyncPayload.TYPE,
                (payload, ctx) -> {
                    // Parses sectionsJson into a fresh LandManager; the previous client instance
                    // is not reused.
                    LandManager mgr = LandManager.fromJson(payload.sectionsJson());
                    LOGGER.info("[LandSync] received: {} sections, shimmerAll={}, shimmerIds='{}'",
                            mgr.all().size(), payload.shimmerAll(), payload.shimmerIds());
                    LandManagerAccess.setClient(mgr);
                    // The edge cache is dropped after the new manager is installed, because the
                    // cached edges belong to the old sections.
                    LandShimmerEdgeCache.invalidate();
                    // Clears every shimmer flag first, so sections enabled by an earlier sync but
                    // missing from this one stop shimmering.
                    LandShimmerManager.disableAll();
                    // shimmerAll takes priority: when it is true, shimmerIds is not read at all.
                    if (payload.shimmerAll()) {
                        LandShimmerManager.enableAll();
                    } else if (!payload.shimmerIds().isEmpty()) {
                        // shimmerIds is a comma-separated list of UUIDs. The isEmpty check skips
                        // the loop for an empty string, and trim removes the spaces, so "a, b"
                        // yields "a" and "b".
                        for (String idStr : payload.shimmerIds().split(",")) {
                            try {
                                // A malformed entry makes UUID.fromString throw
                                // IllegalArgumentException. The exception is swallowed so the
                                // remaining ids are still enabled; for "bad,<valid uuid>" only the
                                // second is enabled.
                                LandShimmerManager.enable(UUID.fromString(idStr.trim()));
                            } catch (IllegalArgumentException ignored) {}
                        }
                    }
                }
        );

        // Three separate listeners clear the cached active quests, mounts and spells on
        // disconnect, so a later connection starts without the previous server's lists.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                ActiveQuestsClientManager.clear()
        );
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                MountClientManager.clear()
        );
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                SpellClientManager.clear()
        );

        // ── Fluid render handlers ─────────────────────────────────────────────
        PoisonWaterFluidRenderer.register();

        // ── HUD overlays ──────────────────────────────────────────────────────
        PlayerStatsHudOverlay.register();
        // The puzzle and dungeon receivers above hand their messages to these two overlays, which
        // are drawn through the registrations here.
        PuzzleMessageHudOverlay.register();
        DungeonCompleteHudOverlay.register();

        // ── Land shimmer renderer ─────────────────────────────────────────────
        LandShimmerRenderer.register();
    }
}
