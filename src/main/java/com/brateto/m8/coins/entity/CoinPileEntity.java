/*
 * A coin pile that the world keeps in place: the coin count and collect-animation ticks are synced
 * data, while spawn point, respawn delay and respawn range are plain fields saved with the entity.
 * All server-side behaviour is delegated to one static ServerTick hook shared by every pile, which
 * runs each tick only on the server side; this class stores the respawn state but does not act on
 * it.
 */
package com.brateto.m8.coins.entity;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class CoinPileEntity extends class_1297 {
    /** Hook for server-side tick logic. */
    @FunctionalInterface
    public interface ServerTick {
        void tick(CoinPileEntity entity, class_3218 level);
    }

    /**
     * Static, so one handler serves all piles; starting as a no-op means ticks before registration
     * do nothing instead of failing.
     */
    private static ServerTick serverTick = (e, l) -> {}; // no-op until a handler is set

    public static void setServerTick(ServerTick handler) {
        // Passing null restores the no-op, so the tick never calls a null handler.
        serverTick = handler != null ? handler : (e, l) -> {};
    }

    /** Number of coins in this cluster. Default 1. */
    private static final class_2940<Integer> COIN_AMOUNT =
            class_2945.method_12791(CoinPileEntity.class, class_2943.field_13327);

    /** Non-zero while a collect animation is in progress. */
    private static final class_2940<Integer> COLLECT_TICKS =
            class_2945.method_12791(CoinPileEntity.class, class_2943.field_13327);

    /** Collect animation duration: 10 ticks ≈ 0.5 s. */
    public static final int COLLECT_DURATION = 10;

    /** Ticks remaining before respawn. 0 = alive. */
    private int respawnDelayTicks = 0;

    /** Spawn position. */
    private double spawnX, spawnY, spawnZ;

    /** Per-entity respawn range in ticks. */
    private int respawnMin = 0, respawnMax = 0;

    /**
     * Respawn and spawn fields start at zero until setSpawn and setRespawnRange are called or
     * saved values are loaded.
     */
    public CoinPileEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
        this.field_5960 = true;
    }

    // ── Respawn state ─────────────────────────────────────────────────────────

    public int getRespawnDelayTicks() { return respawnDelayTicks; }
    public void setRespawnDelayTicks(int ticks) { this.respawnDelayTicks = ticks; }

    public void setSpawn(double x, double y, double z) {
        this.spawnX = x; this.spawnY = y; this.spawnZ = z;
    }
    public double getSpawnX() { return spawnX; }
    public double getSpawnY() { return spawnY; }
    public double getSpawnZ() { return spawnZ; }

    public void setRespawnRange(int min, int max) { this.respawnMin = min; this.respawnMax = max; }
    public int getRespawnMin() { return respawnMin; }
    public int getRespawnMax() { return respawnMax; }

    // ── Synced data ───────────────────────────────────────────────────────────

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Defaults for the synced values: one coin and no collect animation running.
        builder.method_56912(COIN_AMOUNT,  1);
        builder.method_56912(COLLECT_TICKS, 0);
    }

    public int getCoinAmount() { return this.field_6011.method_12789(COIN_AMOUNT); }
    /**
     * The count never drops below 1: setCoinAmount(0) or a negative value stores 1.
     */
    public void setCoinAmount(int amount) { this.field_6011.method_12778(COIN_AMOUNT, Math.max(1, amount)); }

    public int getCollectTicks() { return this.field_6011.method_12789(COLLECT_TICKS); }
    public void setCollectTicks(int ticks) { this.field_6011.method_12778(COLLECT_TICKS, ticks); }

    // ── Interaction ───────────────────────────────────────────────────────────

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Returning false for every damage source leaves the pile unaffected by any attack.
        return false; // immune to all damage
    }

    // ── Server tick ───────────────────────────────────────────────────────────

    @Override
    public void method_5773() {
        super.method_5773();
        // The hook runs only when method_8608 is false, which is also what makes the cast to
        // class_3218 on the next line hold.
        if (this.method_73183().method_8608()) return;
        serverTick.tick(this, (class_3218) this.method_73183());
    }

    // ── Persistence ───────────────────────────────────────────────────────────

    @Override
    protected void method_5749(class_11368 input) {
        // Read through the setter so a saved count below 1 is raised to 1; the other fields are
        // taken as stored.
        setCoinAmount(input.method_71424("CoinAmount", 1));
        respawnDelayTicks = input.method_71424("RespawnDelay", 0);
        // When spawn keys are absent, the spawn point defaults to the entity's current position,
        // so it respawns where it was loaded.
        spawnX = input.method_71422("SpawnX", this.method_23317());
        spawnY = input.method_71422("SpawnY", this.method_23318());
        spawnZ = input.method_71422("SpawnZ", this.method_23321());
        respawnMin = input.method_71424("RespawnMin", 0);
        respawnMax = input.method_71424("RespawnMax", 0);
    }

    @Override
    protected void method_5652(class_11372 output) {
        // Keys must match the names read above; collect ticks are not saved, so a reloaded pile
        // starts with no animation.
        output.method_71465("CoinAmount", getCoinAmount());
        output.method_71465("RespawnDelay", respawnDelayTicks);
        output.method_71463("SpawnX", spawnX);
        output.method_71463("SpawnY", spawnY);
        output.method_71463("SpawnZ", spawnZ);
        output.method_71465("RespawnMin", respawnMin);
        output.method_71465("RespawnMax", respawnMax);
    }
}
