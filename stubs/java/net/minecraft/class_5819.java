// Stand-in for Minecraft's random source (class_5819): bounded ints and doubles from a java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    /** A new source with a random seed. */
    static class_5819 method_43047() {
        return of(new Random());
    }

    /** Host: a source with a fixed seed, for repeatable runs. */
    static class_5819 seeded(long seed) {
        return of(new Random(seed));
    }

    private static class_5819 of(Random random) {
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }
        };
    }

    /** A uniform int in [0, bound). */
    int method_43048(int bound);

    /** A uniform double in [0, 1). */
    double method_43058();
}
