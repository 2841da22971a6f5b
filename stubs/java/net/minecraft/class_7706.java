// Stand-in for Minecraft's creative tab keys (class_7706): the vanilla tabs the mod adds entries to.
package net.minecraft;

public final class class_7706 {
    /** Tab that receives the coin, mini heads, decorations and the invisible item frame. */
    public static final class_5321<class_1761> field_40197 = key("functional_blocks");
    /** Tab that receives the poison water bucket. */
    public static final class_5321<class_1761> field_41060 = key("tools_and_utilities");

    private class_7706() { }

    private static class_5321<class_1761> key(String path) {
        return class_5321.method_29179(class_7924.<class_1761>key("item_group"), class_2960.method_60655("minecraft", path));
    }
}
