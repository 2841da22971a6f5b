/*
 * Makes method_20526 on the class_2591 instance field_11913 return true for any state whose block
 * MiniHeads.isMiniHead accepts; every other case runs the original check.
 */
package com.brateto.m8.mixin;

import com.brateto.m8.dungeon.block.MiniHeads;

import net.minecraft.class_2591;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2591.class)
public class SkullBlockEntityTypeMixin {

    @Inject(method = "method_20526", at = @At("HEAD"), cancellable = true)
    private void allowMiniHeadBlocks(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object lets the mixin treat itself as the target class it is merged
        // into.
        class_2591<?> self = (class_2591<?>) (Object) this;

        if (self != class_2591.field_11913) return;
        if (MiniHeads.isMiniHead(state.method_26204())) {
            cir.setReturnValue(true);
        }
    }
}
