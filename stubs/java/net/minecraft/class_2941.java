// Stand-in for Minecraft's synced-data value handler (class_2941): names the value type a synced-data key carries.
package net.minecraft;

public final class class_2941<T> {
    private final String name;
    private final Class<T> valueType;

    class_2941(String name, Class<T> valueType) {
        this.name = name;
        this.valueType = valueType;
    }

    public Class<T> valueType() {
        return valueType;
    }

    /** Rejects a value of the wrong type, so a key can never hold something its handler cannot carry. */
    T check(Object value) {
        if (value == null) {
            throw new NullPointerException("synced " + name + " value is null");
        }
        return valueType.cast(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
