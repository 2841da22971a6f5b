// Stand-in for DataFixerUpper's map codec (com.mojang.serialization.MapCodec): only the unit codec, which always yields one fixed value.
package com.mojang.serialization;

public abstract class MapCodec<A> {
    /** A codec that stores nothing and always decodes to value. */
    public static <A> MapCodec<A> unit(A value) {
        return new Unit<>(value);
    }

    /** Host: the value this codec decodes to. */
    public abstract A decodedValue();

    private static final class Unit<A> extends MapCodec<A> {
        private final A value;

        Unit(A value) {
            this.value = value;
        }

        @Override
        public A decodedValue() {
            return value;
        }

        @Override
        public String toString() {
            return "MapCodec[unit " + value + "]";
        }
    }
}
