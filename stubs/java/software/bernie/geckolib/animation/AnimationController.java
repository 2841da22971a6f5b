// Stand-in for GeckoLib's animation controller (AnimationController): a named controller and the
// animations it can play, all looping.
package software.bernie.geckolib.animation;

import java.util.List;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {

    private final String name;
    private final List<String> animations;

    public AnimationController(String name, String... animations) {
        this.name = name;
        this.animations = List.of(animations);
    }

    public String getName() {
        return name;
    }

    /** Animation names this controller plays, e.g. "move.walk" and "misc.idle". */
    public List<String> animations() {
        return animations;
    }

    @Override
    public String toString() {
        return name + animations;
    }
}
