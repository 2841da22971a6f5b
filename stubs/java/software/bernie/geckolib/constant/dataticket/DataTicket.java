// Stand-in for GeckoLib's data ticket (DataTicket): a typed key for render-state data.
package software.bernie.geckolib.constant.dataticket;

/**
 * Compared by identity here; GeckoLib equates tickets by id and type.
 */
public final class DataTicket<D> {

    private final String id;
    private final Class<? super D> objectType;

    private DataTicket(String id, Class<? super D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    public static <D> DataTicket<D> create(String id, Class<? super D> objectType) {
        return new DataTicket<>(id, objectType);
    }

    public String id() {
        return id;
    }

    public Class<? super D> objectType() {
        return objectType;
    }

    @Override
    public String toString() {
        return "DataTicket{" + id + "}";
    }
}
