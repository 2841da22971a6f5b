// Stand-in for GeckoLib's default animations (DefaultAnimations): ready-made controllers.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

public final class DefaultAnimations {

    private DefaultAnimations() {}

    /** Loops "misc.idle". */
    public static <T extends GeoAnimatable> AnimationController<T> genericIdleController() {
        return new AnimationController<>("Idle", "misc.idle");
    }

    /** Loops "move.walk" while moving and "misc.idle" otherwise. */
    public static <T extends GeoAnimatable> AnimationController<T> genericWalkIdleController() {
        return new AnimationController<>("Walk/Idle", "move.walk", "misc.idle");
    }
}
