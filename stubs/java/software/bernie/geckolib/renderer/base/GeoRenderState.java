// Stand-in for GeckoLib's render state (GeoRenderState): per-frame data stored under data tickets.
package software.bernie.geckolib.renderer.base;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public interface GeoRenderState {

    /** The backing store of this state's ticket data. */
    Map<DataTicket<?>, Object> getDataMap();

    default <D> void addGeckolibData(DataTicket<D> ticket, @Nullable D value) {
        getDataMap().put(ticket, value);
    }

    @SuppressWarnings("unchecked")
    default <D> @Nullable D getGeckolibData(DataTicket<D> ticket) {
        return (D) getDataMap().get(ticket);
    }

    /** The ticket's value, or the default when none (or null) was stored. */
    default <D> D getOrDefaultGeckolibData(DataTicket<D> ticket, D defaultValue) {
        D value = getGeckolibData(ticket);
        return value != null ? value : defaultValue;
    }

    default boolean hasGeckolibData(DataTicket<?> ticket) {
        return getDataMap().containsKey(ticket);
    }
}
