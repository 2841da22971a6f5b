// Stand-in for Minecraft's damage type keys (class_8111): the key the NPC lets through.
package net.minecraft;

public final class class_8111 {
    private class_8111() {
    }

    /** minecraft:generic_kill, the damage of a kill command. */
    public static final class_5321<class_8110> field_44869 = key("generic_kill");

    static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }
}
