// Stand-in for Minecraft's vanilla block list (class_2246): the vanilla blocks the callers name, registered under their ids.
package net.minecraft;

/**
 * Registers a fixed set of vanilla blocks under minecraft ids as the class loads, marking only
 * air, water and dead bush replaceable.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", true);
    public static final class_2248 field_10382 = register("water", true);
    public static final class_2248 field_10445 = register("cobblestone", false);
    public static final class_2248 field_29031 = register("cobbled_deepslate", false);
    public static final class_2248 field_10515 = register("netherrack", false);
    public static final class_2248 field_10418 = register("coal_ore", false);
    public static final class_2248 field_29219 = register("deepslate_coal_ore", false);
    public static final class_2248 field_27120 = register("copper_ore", false);
    public static final class_2248 field_29221 = register("deepslate_copper_ore", false);
    public static final class_2248 field_10080 = register("redstone_ore", false);
    public static final class_2248 field_29030 = register("deepslate_redstone_ore", false);
    public static final class_2248 field_10090 = register("lapis_ore", false);
    public static final class_2248 field_29028 = register("deepslate_lapis_ore", false);
    public static final class_2248 field_10212 = register("iron_ore", false);
    public static final class_2248 field_29027 = register("deepslate_iron_ore", false);
    public static final class_2248 field_10571 = register("gold_ore", false);
    public static final class_2248 field_29026 = register("deepslate_gold_ore", false);
    public static final class_2248 field_23077 = register("nether_gold_ore", false);
    public static final class_2248 field_10213 = register("nether_quartz_ore", false);
    public static final class_2248 field_10442 = register("diamond_ore", false);
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", false);
    public static final class_2248 field_10013 = register("emerald_ore", false);
    public static final class_2248 field_29220 = register("deepslate_emerald_ore", false);
    public static final class_2248 field_22109 = register("ancient_debris", false);
    public static final class_2248 field_10428 = register("dead_bush", true);

    private class_2246() {
    }

    /** Builds a plain block with its id in its settings and registers it as minecraft:<name>. */
    private static class_2248 register(final String name, final boolean replaceable) {
        final class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", name));
        final class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_63500(key);
        if (replaceable) {
            settings.replaceable();
        }
        // Air and water are plain blocks here, unlike Minecraft, where each has its own block
        // class and behaviour.
        final class_2248 block = new class_2248(settings);
        class_2378.method_39197(class_7923.field_41175, key, block);
        return block;
    }
}
