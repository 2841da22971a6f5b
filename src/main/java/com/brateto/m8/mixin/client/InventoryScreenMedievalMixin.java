/*
 * Swaps the texture argument of the inventory background draw call for a custom texture in
 * adventure mode, and leaves every other mode on the vanilla texture.
 */
package com.brateto.m8.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Replaces the vanilla inventory background with a medieval-styled texture
 * in adventure mode only. Survival/creative inventories remain unchanged.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenMedievalMixin {

    @Unique
    private static final class_2960 BRATETO_MEDIEVAL_INVENTORY =
            class_2960.method_60655("brateto", "textures/gui/container/inventory.png");

    /**
     * index = 1 selects the second argument of the blit call, the texture identifier, so the
     * render pipeline at index 0 and the coordinates pass through unchanged.
     */
    @ModifyArg(
            method = "method_2389",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_25290(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIFFIIII)V"
            ),
            index = 1
    )
    private class_2960 brateto_swapBackgroundTexture(class_2960 original) {
        class_310 mc = class_310.method_1551();
        // A null game-mode object, as before joining a world, falls through to the vanilla
        // texture.
        if (mc.field_1761 != null && mc.field_1761.method_2920() == class_1934.field_9216) {
            return BRATETO_MEDIEVAL_INVENTORY;
        }
        return original;
    }
}
