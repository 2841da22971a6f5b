// Stand-in for GeckoLib's default animations (DefaultAnimations): ready-made controllers.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

public final class DefaultAnimations {

    private DefaultAnimations() {}

    /** Loops "idle". */
    public static <T extends GeoAnimatable> AnimationController<T> genericIdleController() {
        return new AnimationController<>("Idle", "idle");
    }

    /** Loops "walk" while moving and "idle" otherwise. */
    public static <T extends GeoAnimatable> AnimationController<T> genericWalkIdleController() {
        return new AnimationController<>("Walk/Idle", "walk", "idle");
    }
}
