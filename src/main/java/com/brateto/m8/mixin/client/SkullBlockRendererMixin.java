package com.brateto.m8.mixin.client;

import com.brateto.m8.dungeon.block.MiniHeadType;
import com.brateto.m8.dungeon.block.MiniHeads;

import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2484;
import net.minecraft.class_2960;
import net.minecraft.class_5598;
import net.minecraft.class_5602;
import net.minecraft.class_5614;
import net.minecraft.class_607;
import net.minecraft.class_836;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes mini heads render on the client.
 *
 * <p>Two registrations are made when the skull renderer is built:
 *
 * <ol>
 *   <li>each mini head type is added to the static skull type → texture map;</li>
 *   <li>the per-type model lookup is wrapped so mini head types get a skull model, while every
 *       other type still goes to the original lookup.</li>
 * </ol>
 */
@Environment(EnvType.CLIENT)
@Mixin(class_836.class)
public abstract class SkullBlockRendererMixin {

    @Shadow @Mutable @Final
    private Function<class_2484.class_2485, class_5598> field_4391;

    /** Accessor for the static skull type → texture map; changes go to the live map. */
    @Accessor("field_4390")
    public static Map<class_2484.class_2485, class_2960> getSkinByType() {
        // Never runs; Mixin replaces the body with the field read.
        throw new AssertionError();
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void registerMiniHeadTypes(class_5614.class_5615 ctx, CallbackInfo ci) {
        // 1. Texture for each mini head type.
        Map<class_2484.class_2485, class_2960> textures = getSkinByType();
        // Each construction of the renderer repeats these puts, replacing earlier entries for the
        // same keys.
        for (MiniHeads.Entry head : MiniHeads.all()) {
            textures.put(head.type(), MiniHeads.texture(head.type()));
        }

        // 2. Mini head types get their own skull model; all other types use the original lookup.
        Function<class_2484.class_2485, class_5598> original = this.field_4391;
        // One model is built here and shared by every mini head type.
        class_5598 miniHeadModel = new class_607(ctx.method_32140(class_5602.field_27578));
        // The instanceof test picks the model, so any type not of MiniHeadType still goes to the
        // original lookup.
        this.field_4391 = type -> (type instanceof MiniHeadType) ? miniHeadModel : original.apply(type);
    }
}
