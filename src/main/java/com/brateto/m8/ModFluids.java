/*
 * Builds a source and a flowing poison water fluid plus a fluid block bound to the source, and
 * registers all three under the brateto namespace. The instances are created when the class loads,
 * but nothing enters the fluid or block registries until initialize() runs, so it must be called
 * before anything looks these entries up by id.
 */
package com.brateto.m8;

import com.brateto.m8.fluid.PoisonWaterFluid;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2404;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModFluids {
    /**
     * The same key goes into the block settings and into the block registration in initialize(), so
     * the block is built with the id it is registered under.
     */
    private static final class_5321<class_2248> POISON_WATER_KEY =
        class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("brateto", "poison_water"));

    public static final PoisonWaterFluid.Source  POISON_WATER         = new PoisonWaterFluid.Source();
    public static final PoisonWaterFluid.Flowing FLOWING_POISON_WATER = new PoisonWaterFluid.Flowing();
    /**
     * Starts from a copy of an existing block's settings and then stamps POISON_WATER_KEY on them;
     * the block wraps the source fluid, not the flowing one.
     */
    public static final class_2404 POISON_WATER_BLOCK =
        new class_2404(POISON_WATER, class_4970.class_2251.method_9630(class_2246.field_10382)
            .method_63500(POISON_WATER_KEY));

    public static void initialize() {
        class_2378.method_10230(class_7923.field_41173, class_2960.method_60655("brateto", "poison_water"),          POISON_WATER);
        class_2378.method_10230(class_7923.field_41173, class_2960.method_60655("brateto", "flowing_poison_water"),  FLOWING_POISON_WATER);
        class_2378.method_39197(class_7923.field_41175, POISON_WATER_KEY, POISON_WATER_BLOCK);
    }
}
