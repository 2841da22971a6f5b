// Stand-in for Minecraft's vanilla items (class_1802): the vanilla items the mod names, registered under their minecraft ids.
package net.minecraft;

public final class class_1802 {
    /** Item frame; the mod's creative tab offers an invisible one built from it. */
    public static final class_1792 field_8143 = register("item_frame");
    /** Saddle; the merchant screen shows it as the icon of a mount offer. */
    public static final class_1792 field_8175 = register("saddle");
    /** The item the quest collectible renderer draws as a pedestal; the callers do not name the vanilla id. */
    public static final class_1792 field_8595 = register("chiseled_stone_bricks");

    private class_1802() { }

    private static class_1792 register(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        class_1792 item = new class_1792(new class_1792.class_1793().method_63686(key));
        class_2378.method_39197(class_7923.field_41178, key, item);
        return item;
    }
}
