// Stand-in for GeckoLib's item animatable (GeoItem): an item offers its renderer through a provider.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends GeoAnimatable {

    /** Hands the consumer the item's render provider; the default offers none. */
    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }
}
