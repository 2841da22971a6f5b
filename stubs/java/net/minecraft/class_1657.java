// Stand-in for Minecraft's player (class_1657): inventory, abilities, chat and overlay messages, the block-break restriction check.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    static {
        class_5132.registerDefaults(class_1299.field_6097,
                class_1309.method_26827().method_26868(class_5134.field_23719, 0.1).method_26866());
    }

    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final List<Message> messages = new ArrayList<>();

    public class_1657(class_1937 level, UUID uuid) {
        super(class_1299.field_6097, level);
        method_5826(uuid);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /** The main hand reads the selected hotbar slot, the off hand slot 40. */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808
                ? inventory.selectedStack()
                : inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.selectedSlot() : class_1661.OFF_HAND_SLOT, stack);
    }

    /**
     * Whether the game mode forbids breaking the block at {@code pos}: spectators never break, and
     * in adventure mode only a player with build rights may.
     */
    public boolean method_21701(class_1937 level, class_2338 pos, class_1934 gameMode) {
        if (gameMode == class_1934.field_9219) {
            return true;
        }
        if (gameMode == class_1934.field_9216) {
            return !abilities.field_7476;
        }
        return false;
    }

    /** Shows a message: in chat, or above the hotbar when {@code overlay} is set. */
    public void method_7353(class_2561 message, boolean overlay) {
        recordMessage(message, overlay);
    }

    protected void recordMessage(class_2561 message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    /** Every message this player was shown, oldest first. */
    public List<Message> messages() {
        return Collections.unmodifiableList(messages);
    }

    public void clearMessages() {
        messages.clear();
    }

    public record Message(class_2561 text, boolean overlay) {
    }
}
