/*
 * Holds a fixed table, filled once in the static initializer, that maps each listed ore block to
 * its replenish tick count and its placeholder block. After the reg calls, the initializer builds
 * BY_KEY, a reverse index from each ore's registry id string to its block. Callers can then look
 * an ore up by block or by id string.
 */
package com.brateto.m8.mine;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MineOreRegistry {

    /**
     * replenishTicks is the stored tick count, such as 24000 for the first entry; placeholder is
     * the block passed as the third reg argument.
     */
    public record OreEntry(int replenishTicks, class_2248 placeholder) {}

    private static final Map<class_2248, OreEntry> ORES = new HashMap<>();
    private static final Map<String, class_2248> BY_KEY = new HashMap<>();

    static {
        reg(class_2246.field_10418,  24000, class_2246.field_10445);
        reg(class_2246.field_29219,  24000, class_2246.field_29031);
        reg(class_2246.field_27120,  24000, class_2246.field_10445);
        reg(class_2246.field_29221,  24000, class_2246.field_29031);
        reg(class_2246.field_10080,  30000, class_2246.field_10445);
        reg(class_2246.field_29030,  30000, class_2246.field_29031);
        reg(class_2246.field_10090,  30000, class_2246.field_10445);
        reg(class_2246.field_29028,  30000, class_2246.field_29031);
        reg(class_2246.field_10212,  36000, class_2246.field_10445);
        reg(class_2246.field_29027,  36000, class_2246.field_29031);
        reg(class_2246.field_10571,  42000, class_2246.field_10445);
        reg(class_2246.field_29026,  42000, class_2246.field_29031);
        reg(class_2246.field_23077,  30000, class_2246.field_10515);
        reg(class_2246.field_10213,  18000, class_2246.field_10515);
        reg(class_2246.field_10442,  60000, class_2246.field_10445);
        reg(class_2246.field_29029,  60000, class_2246.field_29031);
        reg(class_2246.field_10013,  72000, class_2246.field_10445);
        reg(class_2246.field_29220,  72000, class_2246.field_29031);
        reg(class_2246.field_22109, 108000, class_2246.field_10515);
        reg(class_2246.field_10428,   6000, class_2246.field_10124);

        // Reverse lookup from registry id string to block
        for (Map.Entry<class_2248, OreEntry> e : ORES.entrySet()) {
            // This loop has to run after every reg call, because placed earlier it would see an
            // empty ORES and leave BY_KEY empty. An ore the registry returns no id for is left out
            // of BY_KEY.
            class_2960 rl = class_7923.field_41175.method_10221(e.getKey());
            if (rl != null) BY_KEY.put(rl.toString(), e.getKey());
        }
    }

    private static void reg(class_2248 ore, int ticks, class_2248 placeholder) {
        ORES.put(ore, new OreEntry(ticks, placeholder));
    }

    public static boolean isOre(class_2248 block) { return ORES.containsKey(block); }
    /**
     * Returns null for any block that isOre rejects.
     */
    public static OreEntry get(class_2248 block)  { return ORES.get(block); }
    /**
     * Works for any block, not only registered ores, and falls back to the literal "minecraft:air"
     * when the registry returns null.
     */
    public static String keyOf(class_2248 block) {
        class_2960 rl = class_7923.field_41175.method_10221(block);
        return rl != null ? rl.toString() : "minecraft:air";
    }
    /**
     * An unknown key yields class_2246.field_10124 rather than null.
     */
    public static class_2248 getByKey(String key) { return BY_KEY.getOrDefault(key, class_2246.field_10124); }
}
