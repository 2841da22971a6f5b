// Stand-in for Minecraft's item (class_1792) with its settings (class_1792.class_1793): registry key, max stack count, use.
package net.minecraft;

public class class_1792 {
    private final class_5321<class_1792> registryKey;
    private final int maxCount;
    private final boolean blockPrefixedName;

    public class_1792(class_1792.class_1793 settings) {
        // The key comes from the settings, so the item knows its id while it is built.
        this.registryKey = settings.registryKey;
        this.maxCount = settings.maxCount;
        this.blockPrefixedName = settings.blockPrefixedName;
    }

    /** Using the item in the air; a plain item does nothing and lets the caller go on. */
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Whether a stack of this item may be stored inside another item's contents. */
    public boolean method_31568() {
        return true;
    }

    /** The key set through the settings, or null when none was set. */
    public class_5321<class_1792> registryKey() {
        return registryKey;
    }

    /** Largest count a stack of this item may hold (64 unless the settings say otherwise). */
    public int maxCount() {
        return maxCount;
    }

    /** "item.<ns>.<path>", or "block.<ns>.<path>" for items that take their block's name. */
    public String translationKey() {
        if (registryKey == null) {
            return blockPrefixedName ? "block.unregistered" : "item.unregistered";
        }
        class_2960 id = registryKey.method_29177();
        return (blockPrefixedName ? "block." : "item.") + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    @Override
    public String toString() {
        return registryKey == null ? "Item[?]" : "Item[" + registryKey.method_29177() + "]";
    }

    /** Item settings, filled in by chained calls before the item is built. */
    public static class class_1793 {
        class_5321<class_1792> registryKey;
        int maxCount = 64;
        boolean blockPrefixedName;

        public class_1793() { }

        /** Maximum stack count, 1 to 99. */
        public class_1793 method_7889(int maxCount) {
            if (maxCount < 1 || maxCount > 99) {
                throw new IllegalArgumentException("Max stack size must be between 1 and 99, got " + maxCount);
            }
            this.maxCount = maxCount;
            return this;
        }

        /** The key the item will be registered under. */
        public class_1793 method_63686(class_5321<class_1792> key) {
            this.registryKey = key;
            return this;
        }

        /** Block items call this so the item's name key uses the "block." prefix. */
        public class_1793 method_63685() {
            this.blockPrefixedName = true;
            return this;
        }
    }
}
