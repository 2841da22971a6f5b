// Stand-in for GeckoLib's block entity animatable (GeoBlockEntity).
package software.bernie.geckolib.animatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
