// Stand-in for GeckoLib's entity animatable (GeoEntity).
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
