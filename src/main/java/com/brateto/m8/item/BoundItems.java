package com.brateto.m8.item;

import com.brateto.m8.ModItems;
import com.brateto.m8.quest.item.QuestCollectibleItem;

import net.minecraft.class_1799;

/** Items bound to the player: the port key and quest trinkets. */
public final class BoundItems {
    private BoundItems() {}

    /**
     * A null stack, or one failing method_7960, is never bound.
     */
    public static boolean isBound(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        return stack.method_31574(ModItems.PORT_KEY) || QuestCollectibleItem.isTrinket(stack);
    }
}
