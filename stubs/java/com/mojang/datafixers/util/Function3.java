// Stand-in for DataFixerUpper's three-argument function (com.mojang.datafixers.util.Function3), used by class_9139's three-field composite.
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
