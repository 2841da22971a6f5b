package com.brateto.m8.mixin.client;

import com.brateto.m8.land.LandInteractionPolicy;
import com.brateto.m8.land.model.LandManager;
import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.model.LandSection;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1750;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side placement prediction on land.
 *
 * <p>When the player may interact with the land section at the clicked position, or otherwise with
 * the section they are standing in, placement is reported as allowed, so the client predicts the
 * place instead of refusing it.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1750.class)
public abstract class BlockPlaceContextClientMixin {

    /**
     * Runs at HEAD. Every early return keeps the vanilla result, and this hook only ever forces
     * true, never false.
     */
    @Inject(method = "method_7716", at = @At("HEAD"), cancellable = true)
    private void brateto_predictLandOwnerPlace(CallbackInfoReturnable<Boolean> cir) {
        class_1750 ctx = (class_1750) (Object) this;

        class_1657 player = ctx.method_8036();
        if (player == null) {
            return;
        }
        // Players who may already build are left to vanilla placement prediction.
        if (player.method_31549().field_7476) {
            return;
        }

        LandManager mgr = LandManagerAccess.getActive();
        if (mgr == null) {
            return;
        }
        String world = player.method_73183().method_27983().method_29177().toString();
        UUID uuid = player.method_5667();

        LandSection section = mgr.innermostAt(world, ctx.method_8037());
        // Falls back to the player's own position when the clicked position has no section or a
        // section the player may not use. The fallback replaces the first result even when it is
        // null.
        if (section == null || !LandInteractionPolicy.ownerMayInteract(section.owners, uuid)) {
            section = mgr.innermostAt(world, player.method_24515());
        }
        if (section == null) {
            return;
        }
        // Checked again because a fallback section came from a different position than the first
        // check.
        if (LandInteractionPolicy.ownerMayInteract(section.owners, uuid)) {
            cir.setReturnValue(true);
        }
    }
}
