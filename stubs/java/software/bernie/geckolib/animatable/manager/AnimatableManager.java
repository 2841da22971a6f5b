// Stand-in for GeckoLib's animatable manager (AnimatableManager): the controllers an animatable
// registered, by name, in registration order.
package software.bernie.geckolib.animatable.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

/**
 * Holds only the registered controllers, keyed by name; GeckoLib's manager also keeps per-instance
 * animation data and can trigger animations by controller name.
 */
public class AnimatableManager<T extends GeoAnimatable> {

    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        for (AnimationController<?> c : registrar.controllers()) {
            controllers.put(c.getName(), c);
        }
    }

    public Map<String, AnimationController<?>> getAnimationControllers() {
        return Collections.unmodifiableMap(controllers);
    }

    /** Collects the controllers during registerControllers. */
    public static final class ControllerRegistrar {
        private final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... added) {
            Collections.addAll(controllers, added);
            return this;
        }

        public List<AnimationController<?>> controllers() {
            return List.copyOf(controllers);
        }
    }
}
