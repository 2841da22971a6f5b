/*
 * Gives a placed decoration a GeckoLib animatable host. The entity keeps one instance cache, and
 * it resolves its decoration entry from the block in its current block state whenever it needs it.
 * When GeckoLib asks for controllers, only entries marked animated get an idle loop.
 */
package com.brateto.m8.decor;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeckoLib host for {@link DecorBlock}. Carries no per-decoration data; the
 * entry is looked up in {@link Decorations} from the block.
 */
public class DecorBlockEntity extends class_2586 implements GeoBlockEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public DecorBlockEntity(final class_2338 pos, final class_2680 state) {
        super(Decorations.BLOCK_ENTITY, pos, state);
    }

    /**
     * This may return null when the block has no entry in Decorations, which is why
     * registerControllers checks for null.
     */
    public Decorations.Entry entry() {
        return Decorations.of(method_11010().method_26204());
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        final Decorations.Entry e = entry();
        // Entries that are missing or not animated get no controller, so their model stays still.
        if (e != null && e.animated()) {
            controllers.add(DefaultAnimations.genericIdleController());   // loops "misc.idle"
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
