/*
 * Checks that poison water's source and flowing fluid objects pair up: they share one bucket and
 * have matching fluid states and block levels. The test also pins their flow numbers, their
 * sameness to each other and a replacement rule, and checks that the client registered one render
 * handler and the same render layer for both.
 */
package com.brateto.m8.fluid;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.ModFluids;
import com.brateto.m8.ModItems;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.minecraft.class_1755;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_1921;
import org.junit.jupiter.api.Test;
import standin.Driver;

/** JOBS.md 22: poison water's source and flowing fluid, bucket, block, rules and client render handler. */
class PoisonWaterTest {

    @Test
    void bucketFluidRulesAndRenderHandler() {
        Driver d = Driver.session(class_1934.field_9216);
        PoisonWaterFluid source = ModFluids.POISON_WATER;
        PoisonWaterFluid flowing = ModFluids.FLOWING_POISON_WATER;
        assertSame(source, ((class_1755) ModItems.POISON_WATER_BUCKET).fluid());
        // The flowing fluid names the same bucket, so both halves lead to one item.
        assertSame(ModItems.POISON_WATER_BUCKET, flowing.method_15774());

        class_3610 still = source.stillState();
        class_3610 flow3 = source.flowingState(3);
        assertSame(flowing, flow3.fluid());
        // The still state is level 8, and the flowing state keeps the level it was built with.
        assertEquals(8, still.level());
        assertTrue(still.isStill());
        assertEquals(3, flow3.level());
        assertFalse(flow3.isStill());
        assertSame(ModFluids.POISON_WATER_BLOCK, still.blockState().method_26204());
        assertEquals(0, still.blockState().method_11654(class_2404.field_11278));
        // The block's level property is 0 for the source and 8 - 3 = 5 for flowing level 3.
        assertEquals(5, flow3.blockState().method_11654(class_2404.field_11278));
        assertEquals(1, flowing.method_15739(d.serverLevel));
        assertEquals(4, source.method_15733(d.serverLevel));
        assertEquals(5, flowing.method_15789(d.serverLevel));
        assertEquals(100f, source.method_15784());
        // method_15780 holds in both directions and for each fluid with itself.
        assertTrue(source.method_15780(flowing) && flowing.method_15780(source) && source.method_15780(source));

        class_2338 pos = new class_2338(0, 64, 0);
        // Neither half may be replaced by its partner from the field_11033 direction.
        assertFalse(source.method_15777(still, d.serverLevel, pos, flowing, class_2350.field_11033));
        assertFalse(flowing.method_15777(flow3, d.serverLevel, pos, source, class_2350.field_11033));
        // Another fluid object (not one of the pair) from below may replace it.
        class_3611 other = new PoisonWaterFluid.Source() { };
        assertTrue(source.method_15777(still, d.serverLevel, pos, other, class_2350.field_11033));

        // The registry entry is cast to SimpleFluidRenderHandler, so a handler of another type
        // fails the test with a ClassCastException.
        SimpleFluidRenderHandler handler = (SimpleFluidRenderHandler) FluidRenderHandlerRegistry.INSTANCE.get(source);
        // One handler instance is registered for both fluids, so the textures and tint read from
        // it apply to both.
        assertSame(handler, FluidRenderHandlerRegistry.INSTANCE.get(flowing));
        assertEquals("minecraft:block/water_still", handler.stillTexture().toString());
        assertEquals("minecraft:block/water_flow", handler.flowingTexture().toString());
        assertEquals(0x4CB82E, handler.tint());
        assertSame(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getFluidLayer(source));
        assertSame(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getFluidLayer(flowing));
    }
}
