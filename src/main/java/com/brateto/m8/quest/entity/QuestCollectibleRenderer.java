/*
 * Client-side renderer that draws a quest collectible as an item floating above a scaled-up
 * pedestal item. On each state update, method_62354 copies the entity's synced trinket flag and
 * visual item id into a RenderState, picks the item stack from them and fills two item clusters.
 * method_3936 then draws the pedestal cluster and the item cluster from that state, each inside
 * its own push and pop of the pose stack. Every renderer reuses the three static stacks.
 */
package com.brateto.m8.quest.entity;

import com.brateto.m8.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10428;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_897;
import net.minecraft.class_916;
import net.minecraft.class_9334;

/**
 * Renderer for QuestCollectibleEntity.
 *
 * The entity is rendered as a parchment or quest trinket item facing the
 * camera, on top of a pedestal item.
 */
@Environment(EnvType.CLIENT)
public class QuestCollectibleRenderer
        extends class_897<QuestCollectibleEntity, QuestCollectibleRenderer.RenderState> {

    /**
     * These stacks are shared by every rendered collectible, so mutating one would change how all
     * of them look.
     */
    private static final class_1799 PARCHMENT_STACK = new class_1799(ModItems.QUEST_PARCHMENT);
    private static final class_1799 TRINKET_STACK = new class_1799(ModItems.QUEST_TRINKET);
    private static final class_1799 PEDESTAL_STACK = new class_1799(class_1802.field_8595);

    /** Scale for floating trinket */
    private static final float ITEM_SCALE = 1.0f;

    /**
     * Set once in the constructor and passed to both clusters on every state update.
     */
    private final class_10442 itemModelResolver;

    public QuestCollectibleRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.25f;
        this.itemModelResolver = ctx.method_65566();
    }

    @Override
    protected float method_65247(RenderState state) {
        return 0.35f;
    }

    @Override
    public RenderState method_55269() {
        return new RenderState();
    }

    @Override
    public void method_62354(QuestCollectibleEntity entity, RenderState state, float partialTick) {
        super.method_62354(entity, state, partialTick);
        // These values come from the entity's synced data, so the client sees what the server set
        // in setData or on load; until then the defaults false and "" resolve to the parchment.
        state.isTrinket = entity.isTrinketType();
        state.visualItemId = entity.getVisualItemId();
        class_1799 stack = resolveItemStack(state);
        state.itemCluster.method_65581(entity, stack, itemModelResolver);
        state.itemCluster.field_55312 = entity.method_5628();
        state.pedestalCluster.method_65581(entity, PEDESTAL_STACK, itemModelResolver);
        // Adding the constant keeps the pedestal's value distinct from the item's; for example,
        // entity id 5 gives 5 for the item and 31342 for the pedestal.
        state.pedestalCluster.field_55312 = entity.method_5628() + 31337;
    }

    private static class_1799 resolveItemStack(RenderState state) {
        // Readables always render as parchment, and visualItemId is ignored for them.
        if (!state.isTrinket) return PARCHMENT_STACK;

        String visualId = state.visualItemId;
        // A null or empty id falls back to the shared plain trinket stack.
        if (visualId == null || visualId.isEmpty()) {
            return TRINKET_STACK;
        }

        // A fresh stack per call keeps the model override off the shared TRINKET_STACK. Example:
        // visualId "gem" gives model id brateto:gem.
        class_1799 visualStack = new class_1799(ModItems.QUEST_TRINKET);
        visualStack.method_57379(class_9334.field_54199,
            class_2960.method_60655("brateto", visualId));
        return visualStack;
    }

    @Override
    public void method_3936(RenderState state, class_4587 poseStack, class_11659 collector, class_12075 camera) {
        super.method_3936(state, poseStack, collector, camera);

        class_5819 random = class_5819.method_43047();
        int light = state.field_61820;

        // === Pedestal ===
        poseStack.method_22903();
        // The pedestal is scaled 2x wide and 3x tall. The later translate runs in scaled units, so
        // -0.15 lowers it 0.45 blocks beneath the item.
        poseStack.method_22905(2.0f, 3.0f, 2.0f);
        poseStack.method_22904(0, -0.15, 0);
        class_916.method_56858(poseStack, collector, light,
            state.pedestalCluster, random);
        // Popping here keeps the pedestal's scale and offset out of the item's transforms below.
        poseStack.method_22909();

        // === Floating item ===
        poseStack.method_22903();
        poseStack.method_22904(0, 0.23, 0);
        poseStack.method_22905(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
        // The rotation is applied after the translate and scale, so the item turns about its own
        // raised origin rather than the entity's.
        poseStack.method_22907(camera.field_63081);
        class_916.method_56858(poseStack, collector, light,
            state.itemCluster, random);
        poseStack.method_22909();
    }

    /** Render state — holds item cluster data for deferred rendering. */
    @Environment(EnvType.CLIENT)
    public static class RenderState extends class_10017 {
        /**
         * These defaults match the entity's synced defaults, so a fresh state resolves to the
         * parchment stack.
         */
        public boolean isTrinket = false;
        public String visualItemId = "";
        public final class_10428 itemCluster = new class_10428();
        public final class_10428 pedestalCluster = new class_10428();
    }
}
