/*
 * Lets a decoration be held and placed as an item tied to its entry's block. When GeckoLib asks
 * for a renderer, it is built by the shared static RENDER_PROVIDER function, passing this item, if
 * one has been assigned. No animation controllers are registered, so the item model is static; the
 * cache exists only to meet GeoItem's contract.
 */
package com.brateto.m8.decor;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Item form of a decoration: places its {@link DecorBlock}. The held-item
 * renderer comes from {@link #RENDER_PROVIDER}, if set.
 */
public class DecorBlockItem extends class_1747 implements GeoItem {
    /** Supplies the GeckoLib renderer; set on the client. */
    public static Function<DecorBlockItem, GeoRenderProvider> RENDER_PROVIDER;
    private final Decorations.Entry entry;
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public DecorBlockItem(final Decorations.Entry entry, final class_1792.class_1793 properties) {
        // The superclass is given the entry's block, so that block must exist before this item is
        // constructed.
        super(entry.block(), properties.method_63685());
        this.entry = entry;
    }

    public Decorations.Entry entry() {
        return entry;
    }

    @Override
    public void createGeoRenderer(final Consumer<GeoRenderProvider> consumer) {
        // If no provider has been assigned, the consumer is never called, so no GeckoLib renderer
        // is offered for this item.
        if (RENDER_PROVIDER != null) {
            consumer.accept(RENDER_PROVIDER.apply(this));
        }
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // no item animations
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
