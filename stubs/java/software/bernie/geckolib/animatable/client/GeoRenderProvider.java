// Stand-in for GeckoLib's render provider (GeoRenderProvider): supplies an item's GeckoLib renderer.
package software.bernie.geckolib.animatable.client;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public interface GeoRenderProvider {

    /** The item renderer; null when the provider has none. */
    default GeoItemRenderer<?> getGeoItemRenderer() {
        return null;
    }
}
