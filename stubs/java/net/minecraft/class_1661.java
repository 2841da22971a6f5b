// Stand-in for Minecraft's player inventory (class_1661): 36 main slots (0-8 hotbar), 4 armor slots and the off hand (40).
package net.minecraft;

import java.util.Arrays;

/**
 * Holds 41 stacks, all empty at first, and a selected hotbar slot 0 to 8; reading outside the
 * range gives empty, writing throws.
 */
public class class_1661 {
    public static final int MAIN_SIZE = 36;
    public static final int HOTBAR_SIZE = 9;
    public static final int OFF_HAND_SLOT = 40;
    private static final int SIZE = 41;

    private final class_1657 player;
    private final class_1799[] stacks = new class_1799[SIZE];
    private int selectedSlot;

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1657 player() {
        return player;
    }

    public int method_5439() {
        return SIZE;
    }

    /** The stack in a slot; an index outside the inventory reads as empty. */
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < SIZE ? stacks[slot] : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= SIZE) {
            throw new IndexOutOfBoundsException("inventory slot " + slot);
        }
        stacks[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    public int selectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot >= HOTBAR_SIZE) {
            throw new IllegalArgumentException("hotbar slot " + slot);
        }
        this.selectedSlot = slot;
    }

    public class_1799 selectedStack() {
        return stacks[selectedSlot];
    }
}
