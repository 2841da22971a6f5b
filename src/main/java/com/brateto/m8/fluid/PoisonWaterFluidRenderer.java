package com.brateto.m8.fluid;

import com.brateto.m8.ModFluids;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

/**
 * Client: draws poison water with the vanilla water textures, tinted a sickly green, so it reads as
 * water at a glance but not as safe water.
 */
@Environment(EnvType.CLIENT)
public final class PoisonWaterFluidRenderer {

  private static final class_2960 STILL = class_2960.method_60655("minecraft", "block/water_still");
  private static final class_2960 FLOWING = class_2960.method_60655("minecraft", "block/water_flow");
  /**
   * RGB only: the water textures carry their own alpha, and the translucent layer below blends
   * them.
   */
  private static final int TINT = 0x4CB82E;

  private PoisonWaterFluidRenderer() {}

  public static void register() {
    // One handler for both fluids, so the source and the flow beside it look the same.
    FluidRenderHandlerRegistry.INSTANCE.register(
        ModFluids.POISON_WATER,
        ModFluids.FLOWING_POISON_WATER,
        new SimpleFluidRenderHandler(STILL, FLOWING, TINT));
    // Without the translucent layer the surface would be drawn opaque, unlike water.
    BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(),
        ModFluids.POISON_WATER, ModFluids.FLOWING_POISON_WATER);
  }
}
