// Stand-in for Minecraft's sound event (class_3414): a sound named by its identifier.
package net.minecraft;

import java.util.Objects;

public class class_3414 {
    private final class_2960 id;

    public class_3414(class_2960 id) {
        this.id = Objects.requireNonNull(id, "id");
    }

    /** The sound's identifier, so a test can tell which sound a caller picked. */
    public class_2960 id() {
        return id;
    }

    @Override
    public String toString() {
        return "Sound[" + id + "]";
    }
}
