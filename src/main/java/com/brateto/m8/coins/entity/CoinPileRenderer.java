package com.brateto.m8.coins.entity;

import com.brateto.m8.ModItems;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10428;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.minecraft.class_916;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class CoinPileRenderer extends class_897<CoinPileEntity, CoinPileRenderer.CoinPileRenderState> {

    public static final Logger LOGGER = LoggerFactory.getLogger("m8");

    private static final class_1799 COIN_STACK = new class_1799(ModItems.COIN);

    private final class_10442 itemModelResolver;

    // Base scale of each rendered coin disc.
    private static final float COIN_SCALE = 0.5f;

    private static final float EFFECTIVE_DIAMETER = 0.25f;

    public CoinPileRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0F;
        this.itemModelResolver = context.method_65566();
    }

    @Override
    public CoinPileRenderState method_55269() {
        return new CoinPileRenderState();
    }

    @Override
    public void method_62354(CoinPileEntity entity, CoinPileRenderState state, float partialTick) {
        super.method_62354(entity, state, partialTick);

        state.coinAmount = entity.getCoinAmount();
        state.collectTicks = entity.getCollectTicks();

        state.coinCluster.method_65581(entity, COIN_STACK, itemModelResolver);

        // Per-entity seed so each coin pile looks different.
        state.coinCluster.field_55312 = entity.method_5628();
    }

    // Coins are split over up to two stacks; each stack holds at most its cap.
    private static final float[][] STACK_OFFSETS = {   // {xOffset, zOffset}
            {0.00f,  0.00f},   // 1 - centre
            {-0.25f, 0.00f},   // 2 - left of centre
    };
    private static final float JITTER_STEP = 0.03f;       // XZ jitter step so discs sit tight on the ground
    /**
     * The caps total 20, so at most 20 coins are drawn even when the visual count is higher.
     */
    private static final int[] STACK_CAPS = {11, 9};
    private static final float Y_BASE  = 0.005f;  // bottom of bottom disc — hugs the ground
    private static final int   COIN_THICKNESS_IN_DISCS = 2;  // 2 flat discs per stacked coin
    private static final float DISC_GAP   = 0.013f;  // gap between the 2 discs of one coin
    private static final float Y_STEP     = 0.026f;  // height of one stacked coin
    @Override
    public void method_3936(
            CoinPileRenderState state,
            class_4587 poseStack,
            class_11659 collector,
            class_12075 cameraState
    ) {
        super.method_3936(state, poseStack, collector, cameraState);

        // 0-9 coins → 10 coins; 10-39 → +1 per 2 coins; 40+ → 20 coins.
        int amount = state.coinAmount;
        // Examples: an amount of 5 gives 10 coins, 25 gives 10 + 15 / 2 = 17, and 40 or more gives
        // 20.
        int visual = (amount < 10) ? 10 : (amount < 40) ? (10 + ((amount - 10) / 2)) : 20;

        // Shrink the coins while the collect animation plays.
        float scaleFactor = state.collectTicks > 0 ? state.collectTicks / (float) CoinPileEntity.COLLECT_DURATION : 1.0f;
        float effectiveScale = COIN_SCALE * scaleFactor;
        if (effectiveScale <= 0.01f) return;

        // This unseeded source goes only to the item draw call; the seeded generator below drives
        // the placement jitter.
        class_5819 random = class_5819.method_43047();
        // Seeded from field_55312, which is set per entity in method_62354, so each pile's jitter
        // repeats identically every frame instead of changing.
        Random randomGenerator = new Random(state.coinCluster.field_55312);

        int remaining = visual;
        // Fills the centre stack first, up to 11 coins, then the left stack, up to 9.
        for (int si = 0; si < STACK_OFFSETS.length && remaining > 0; si++) {
            int count = Math.min(remaining, STACK_CAPS[si]);
            remaining -= count;

            float sx = STACK_OFFSETS[si][0];
            float sz = STACK_OFFSETS[si][1];

            for (int ci = 0; ci < count; ci++) {
                // The upper bound of nextInt is exclusive, so only -1 or 0 is drawn and the shift
                // is either -0.03 or 0.
                float shiftX = randomGenerator.nextInt(-1, 1) * JITTER_STEP;
                float shiftZ = randomGenerator.nextInt(-1, 1) * JITTER_STEP;
                // Each coin sits 0.026 above the one below, and its two discs are 0.013 apart.
                // Example: coin 3 starts at 0.005 + 3 × 0.026 = 0.083.
                float baseY  = Y_BASE + ci * Y_STEP;
                for (int di = 0; di < COIN_THICKNESS_IN_DISCS; di++) {
                    poseStack.method_22903();
                    poseStack.method_46416(sx + shiftX, baseY + di * DISC_GAP, sz + shiftZ);
                    poseStack.method_22905(effectiveScale, effectiveScale, effectiveScale);
                    // Rotate +90° around X so the coin lies flat.
                    poseStack.method_22907(class_7833.field_40714.rotationDegrees(90f));
                    class_916.method_56858(poseStack, collector, state.field_61820, state.coinCluster, random);
                    poseStack.method_22909();
                }
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public static class CoinPileRenderState extends class_10017 {
        /** Number of coins in the pile; visual count is derived via the tier formula. */
        public int coinAmount = 1;
        /** Non-zero while a collect animation is playing. */
        public int collectTicks = 0;
        /** Resolved item model for the coin item. */
        public final class_10428 coinCluster = new class_10428();
    }
}
