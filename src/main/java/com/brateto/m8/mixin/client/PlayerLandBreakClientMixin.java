package com.brateto.m8.mixin.client;

import com.brateto.m8.land.AdventureBlockBreakPolicy;
import com.brateto.m8.land.model.LandManager;
import com.brateto.m8.land.model.LandManagerAccess;
import com.brateto.m8.land.model.LandSection;
import com.brateto.m8.mine.MineOreRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_8168;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side block-break prediction on land in adventure mode.
 *
 * <p>When {@link AdventureBlockBreakPolicy} allows breaking the block in its land section, the
 * block action is reported as not restricted, so the client predicts the break instead of
 * refusing it. Otherwise vanilla's adventure-mode rules apply.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1657.class)
public abstract class PlayerLandBreakClientMixin {

    /**
     * Only ever cancels with false. Every early return keeps vanilla's answer.
     */
    @Inject(method = "method_21701", at = @At("HEAD"), cancellable = true)
    private void brateto_predictLandBreak(
            class_1937 level, class_2338 pos, class_1934 gameType,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Other modes keep vanilla's rules even inside land sections.
        if (gameType != class_1934.field_9216) return;   // only adventure mode is handled here

        LandManager mgr = LandManagerAccess.getActive();
        if (mgr == null) return;

        String world = level.method_27983().method_29177().toString();
        LandSection section = mgr.innermostAt(world, pos);
        if (section == null) return;

        // Reads the block currently in the world at pos.
        class_2248 block = level.method_8320(pos).method_26204();
        boolean isMineOre = MineOreRegistry.isOre(block);
        // Either of these block classes sets isDungeonPot for the policy.
        boolean isDungeonPot = block instanceof class_8168 || block instanceof class_2362;

        class_1657 self = (class_1657) (Object) this;
        if (AdventureBlockBreakPolicy.mayBreak(
                section.type, section.owners, self.method_5667(), isMineOre, isDungeonPot)) {
            // Only an allowed break overrides; a refusal from the policy leaves vanilla's result.
            cir.setReturnValue(false);
        }
    }
}
