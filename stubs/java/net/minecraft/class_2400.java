// Stand-in for Minecraft's simple particle type (class_2400): a particle with no options, named by id.
package net.minecraft;

import java.util.Objects;

public class class_2400 {
    private final class_2960 id;

    public class_2400(class_2960 id) {
        this.id = Objects.requireNonNull(id, "id");
    }

    public class_2960 id() {
        return id;
    }

    @Override
    public String toString() {
        return "Particle[" + id + "]";
    }
}
