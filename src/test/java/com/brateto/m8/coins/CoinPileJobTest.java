package com.brateto.m8.coins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brateto.m8.ModEntities;
import com.brateto.m8.coins.entity.CoinPileEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;
import standin.DrawLog;
import standin.Driver;

/** JOBS.md 16: the coin pile spawned, ticked, hurt, saved and loaded, and drawn by its registered renderer. */
class CoinPileJobTest {

    /** Renders the pile; returns {discs on the centre stack, discs on the left stack, scale of the first disc}. */
    private static float[] render(Driver d, CoinPileEntity pile, int amount, int collectTicks) {
        pile.setCoinAmount(amount);
        pile.setCollectTicks(collectTicks);
        d.renderEntity(pile);
        List<DrawLog.Entry> discs = DrawLog.entries().stream()
                .filter(e -> e.kind().equals("item") && "brateto:coin".equals(e.id())).toList();
        long left = discs.stream().filter(e -> e.x() - pile.method_23317() < -0.15).count();
        assertTrue(DrawLog.entries().stream().noneMatch(DrawLog.Entry::missing), "amount " + amount);
        return new float[] {discs.size() - left, left, discs.isEmpty() ? 0 : discs.get(0).x2()};
    }

    @Test
    void spawnsWithAtLeastOneTicksOnServerRefusesDamageSavesAndDrawsByTier() {
        Driver d = Driver.session(class_1934.field_9216);
        CoinPileEntity pile = d.spawn(ModEntities.spawnCoinPileEntity(d.serverLevel, 4, 64, 4, 0), 4, 64, 4);
        assertEquals(1, pile.getCoinAmount());

        List<class_1937> ticked = new ArrayList<>();
        CoinPileEntity.setServerTick((e, level) -> ticked.add(level));
        try {
            d.tickServer(3);
            CoinPileEntity clientCopy = ModEntities.spawnCoinPileEntity(d.clientLevel, 0, 0, 0, 5);
            d.clientLevel.method_8649(clientCopy);
            d.tick();
            assertEquals(List.of(d.serverLevel, d.serverLevel, d.serverLevel), ticked);
        } finally {
            CoinPileEntity.setServerTick(null);
        }

        assertFalse(pile.hurt(new class_1282(class_8111.field_44869), 100f));
        assertFalse(pile.hurt(class_1282.ofType("generic"), 1f));
        assertFalse(pile.method_31481());

        pile.setCoinAmount(25);
        pile.setRespawnRange(100, 200);
        pile.setRespawnDelayTicks(40);
        pile.method_5814(9, 70, 9); // moved: the spawn point stays where it was
        class_11372 out = new class_11372();
        pile.method_5647(out);
        CoinPileEntity loaded = ModEntities.COIN_PILE.method_5883(d.serverLevel);
        loaded.method_5651(new class_11368(out.tag()));
        assertEquals(List.of(25, 100, 200, 40), List.of(loaded.getCoinAmount(), loaded.getRespawnMin(),
                loaded.getRespawnMax(), loaded.getRespawnDelayTicks()));
        assertEquals(List.of(4.0, 64.0, 4.0, 9.0), List.of(loaded.getSpawnX(), loaded.getSpawnY(), loaded.getSpawnZ(),
                loaded.method_23317()));

        // Two discs per coin: 10 coins below 10, 10 + (n - 10) / 2 up to 39, 20 from 40; stacks of 11 then 9
        // (so 31 to 39, whose tier gives 20 to 24, draw the 20 the stacks hold).
        int[][] cases = {{9, 20, 0}, {10, 20, 0}, {13, 22, 0}, {25, 22, 12}, {39, 22, 18}, {40, 22, 18},
                {500, 22, 18}};
        for (int[] c : cases) {
            float[] r = render(d, pile, c[0], 0);
            assertEquals(List.of((float) c[1], (float) c[2]), List.of(r[0], r[1]), "amount " + c[0]);
        }
        assertEquals(0.5f, render(d, pile, 40, 0)[2], 1e-5);
        assertEquals(0.25f, render(d, pile, 40, 5)[2], 1e-5); // collecting: half of 10 ticks, half size
        assertEquals(0.05f, render(d, pile, 40, 1)[2], 1e-5);
    }
}
