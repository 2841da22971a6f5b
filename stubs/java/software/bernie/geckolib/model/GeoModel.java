// Stand-in for GeckoLib's model (GeoModel): picks the model, texture and animation resources for an
// animatable and its render state. Model ids name assets/<ns>/geckolib/models/<path>.geo.json,
// animation ids assets/<ns>/geckolib/animations/<path>.animation.json, texture ids the PNG itself.
package software.bernie.geckolib.model;

import net.minecraft.class_11659;
import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public abstract class GeoModel<T extends GeoAnimatable> {

    public abstract class_2960 getModelResource(GeoRenderState renderState);

    public abstract class_2960 getTextureResource(GeoRenderState renderState);

    public abstract class_2960 getAnimationResource(T animatable);

    /** Animation files tried, in order, when the animatable's own is absent; none by default. */
    public class_2960[] getAnimationResourceFallbacks(T animatable) {
        return new class_2960[0];
    }

    /**
     * The animation file used: the animatable's own if present, else the first present fallback,
     * else the animatable's own (absent) id.
     */
    public class_2960 resolveAnimation(T animatable) {
        class_2960 own = getAnimationResource(animatable);
        if (own != null && animationExists(own)) {
            return own;
        }
        for (class_2960 fallback : getAnimationResourceFallbacks(animatable)) {
            if (fallback != null && animationExists(fallback)) {
                return fallback;
            }
        }
        return own;
    }

    public static boolean modelExists(class_2960 id) {
        return class_11659.resourceExists(modelPath(id));
    }

    public static boolean animationExists(class_2960 id) {
        return class_11659.resourceExists(animationPath(id));
    }

    public static String modelPath(class_2960 id) {
        return "assets/" + id.method_12836() + "/geckolib/models/" + id.method_12832() + ".geo.json";
    }

    public static String animationPath(class_2960 id) {
        return "assets/" + id.method_12836() + "/geckolib/animations/" + id.method_12832() + ".animation.json";
    }
}
