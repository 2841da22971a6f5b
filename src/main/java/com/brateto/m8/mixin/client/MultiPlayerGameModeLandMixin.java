package com.brateto.m8.mixin.client;

import com.brateto.m8.land.LandInteractionPolicy;
import com.brateto.m8.land.model.LandManager;
import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.model.LandSection;
import com.brateto.m8.land.model.LandSectionType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side land rule for using an item on a block.
 *
 * <p>While {@code useItemOn} runs, the player is temporarily granted {@code mayBuild} when the
 * targeted block lies in a dungeon section or in a section the player may interact with, so the
 * client predicts the interaction as allowed. The ability is reset when the call returns.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MultiPlayerGameModeLandMixin {

    /**
     * Records whether this mixin set the flag, so RETURN only clears a grant made here and never a
     * build permission the player already had.
     */
    @Unique private boolean brateto_grantedMayBuild = false;

    @Inject(method = "method_2896", at = @At("HEAD"))
    private void beforeUseItemOn(
            class_746 player, class_1268 hand, class_3965 hitResult,
            CallbackInfoReturnable<class_1269> cir
    ) {
        // Already true means nothing is granted. The marker stays false, and RETURN leaves the
        // ability alone.
        if (player.method_31549().field_7476) return;            // already allowed to build

        LandManager mgr = LandManagerAccess.getActive();
        if (mgr == null) return;

        class_2338 pos = hitResult.method_17777();
        String world = player.method_73183().method_27983().method_29177().toString();
        LandSection section = mgr.innermostAt(world, pos);
        if (section == null) return;

        // DUNGEON bypass for everyone, otherwise only players who may interact with the section
        boolean grant = section.type == LandSectionType.DUNGEON
                || LandInteractionPolicy.ownerMayInteract(section.owners, player.method_5667());
        // Only ever switches false to true; the marker pairs this grant with its reset.
        if (grant) {
            player.method_31549().field_7476 = true;              // reset again after the call
            brateto_grantedMayBuild = true;
        }
    }

    @Inject(method = "method_2896", at = @At("RETURN"))
    private void afterUseItemOn(
            class_746 player, class_1268 hand, class_3965 hitResult,
            CallbackInfoReturnable<class_1269> cir
    ) {
        if (brateto_grantedMayBuild) {
            // Resets to false rather than to a saved value. A grant only happens when the value
            // was false before.
            player.method_31549().field_7476 = false;
            brateto_grantedMayBuild = false;
        }
    }
}
