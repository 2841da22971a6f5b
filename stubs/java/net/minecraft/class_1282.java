// Stand-in for Minecraft's damage source (class_1282): a damage type key plus the entities behind it.
package net.minecraft;

import java.util.Objects;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = Objects.requireNonNull(type, "type");
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_5321<class_8110> type) {
        this(type, null, null);
    }

    /** A source of the damage type {@code minecraft:<path>}, for the driver and tests. */
    public static class_1282 ofType(String path) {
        return new class_1282(class_8111.key(path));
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type.equals(key);
    }

    public class_5321<class_8110> typeKey() {
        return type;
    }

    public class_1297 directSource() {
        return source;
    }

    public class_1297 attacker() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource[" + type + "]";
    }
}
