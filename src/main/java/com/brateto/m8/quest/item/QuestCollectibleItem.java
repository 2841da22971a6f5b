/*
 * Defines an item that keeps quest text and ids as string entries in a tag stored on its stack,
 * with static helpers to build and read such stacks. create and createTrinket write the entries
 * under the KEY_ constants and set a colored title component. method_7836 reads the same keys back
 * when the item is used, then sends the holder a header line and a body line styled by type.
 * isTrinket, questId and targetNpcId parse the entries back and return false or null instead of
 * throwing. Writers and readers share only these key strings, so renaming a key leaves entries
 * already written unread.
 */
package com.brateto.m8.quest.item;

import com.brateto.m8.ModItems;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5251;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class QuestCollectibleItem extends class_1792 {

    /**
     * Tag keys shared by the builders and readers below; TYPE_TRINKET is the only type value held
     * in a constant, the parchment and book ids are literals.
     */
    private static final String KEY_TYPE = "QuestType";
    private static final String KEY_TITLE = "QuestTitle";
    private static final String KEY_CONTENT = "QuestContent";
    private static final String KEY_QUEST_ID = "QuestId";
    private static final String KEY_TARGET_NPC = "TargetNpcId";
    private static final String TYPE_TRINKET = "trinket";

    public QuestCollectibleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Only field_5808 is handled; any other hand returns field_5811 without touching the
        // stack.
        if (hand != class_1268.field_5808) return class_1269.field_5811;
        // The cast to class_3222 below only runs when method_8608 is false, because this branch
        // returns first.
        if (level.method_8608()) return class_1269.field_5812;

        class_1799 stack = player.method_5998(hand);
        class_9279 component = stack.method_58694(class_9334.field_49628);
        class_3222 sp = (class_3222) player;
        // A stack with no tag gets one notice and still returns field_5812.
        if (component == null) {
            sp.method_64398(class_2561.method_43470("This item has no content.").method_27692(class_124.field_1080));
            return class_1269.field_5812;
        }
        class_2487 tag = component.method_57461();
        // Missing entries fall back to defaults. A stack from createTrinket, which writes no
        // content entry, therefore shows "(empty)" as its body, and a stack with no type entry is
        // shown as parchment.
        String title = tag.method_10558(KEY_TITLE).orElse("Untitled");
        String content = tag.method_10558(KEY_CONTENT).orElse("(empty)");
        String typeId = tag.method_10558(KEY_TYPE).orElse("parchment");

        // Trinkets get a bold header in 0xC0A0FF around the title and a body in 0xE0D0FF.
        if (TYPE_TRINKET.equals(typeId)) {
            sp.method_64398(class_2561.method_43470("\u2726 Examining: " + title + " \u2726")
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xC0A0FF)).method_10982(true)));
            sp.method_64398(class_2561.method_43470(content)
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xE0D0FF))));
        } else {
            // Every type other than trinket lands here, and only the exact id "book" picks the
            // book colors and border. "parchment", a missing type or an unknown id such as
            // "scroll" all get border 0xD4A842 and body 0xF5E6C8.
            boolean isBook = "book".equals(typeId);
            int borderColor = isBook ? 0x8B6914 : 0xD4A842;
            int bodyColor = isBook ? 0xF0E0C0 : 0xF5E6C8;
            String border = isBook
                ? "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
                : "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500";
            // The header is the border, the title, then the border again, joined by single spaces.
            sp.method_64398(class_2561.method_43470(border + " " + title + " " + border)
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(borderColor)).method_10982(true)));
            sp.method_64398(class_2561.method_43470(content)
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(bodyColor))));
        }
        return class_1269.field_5812;
    }

    /**
     * Builds a QUEST_TRINKET stack holding type, title, quest id and target NPC id, but no content
     * entry. questId and targetNpcId must be non-null, because toString is called on them
     * directly. The title component reuses the trinket header color 0xC0A0FF.
     */
    public static class_1799 createTrinket(String title, UUID questId, UUID targetNpcId) {
        class_1799 stack = new class_1799(ModItems.QUEST_TRINKET);
        class_2487 tag = new class_2487();
        tag.method_10582(KEY_TYPE, TYPE_TRINKET);
        tag.method_10582(KEY_TITLE, title);
        tag.method_10582(KEY_QUEST_ID, questId.toString());
        tag.method_10582(KEY_TARGET_NPC, targetNpcId.toString());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(title)
            .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xC0A0FF)).method_10978(false)));
        return stack;
    }

    /**
     * The type entry is trinket only when item is the ModItems.QUEST_TRINKET instance and
     * parchment otherwise, so this method never writes "book". No quest or NPC id is stored, so
     * questId and targetNpcId return null for these stacks.
     */
    public static class_1799 create(class_1792 item, String title, String content) {
        class_1799 stack = new class_1799(item);
        class_2487 tag = new class_2487();
        tag.method_10582(KEY_TYPE, item == ModItems.QUEST_TRINKET ? TYPE_TRINKET : "parchment");
        tag.method_10582(KEY_TITLE, title);
        tag.method_10582(KEY_CONTENT, content);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));

        stack.method_57379(class_9334.field_49631, class_2561.method_43470(title)
            .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xFFD700)).method_10978(false)));
        return stack;
    }

    /**
     * Empty stacks, stacks with no tag and stacks with no type entry all count as not a trinket.
     */
    public static boolean isTrinket(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        if (customData == null) return false;
        return TYPE_TRINKET.equals(customData.method_57461().method_10558(KEY_TYPE).orElse(""));
    }

    /**
     * Returns null for an empty stack, a missing tag, a missing or empty entry, or text that
     * UUID.fromString rejects, so callers must check for null.
     */
    public static UUID questId(class_1799 stack) {
        if (stack.method_7960()) return null;
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        if (customData == null) return null;
        String s = customData.method_57461().method_10558(KEY_QUEST_ID).orElse("");
        if (s.isEmpty()) return null;
        try {
            return UUID.fromString(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Follows the same null rules as questId but reads KEY_TARGET_NPC.
     */
    public static UUID targetNpcId(class_1799 stack) {
        if (stack.method_7960()) return null;
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        if (customData == null) return null;
        String s = customData.method_57461().method_10558(KEY_TARGET_NPC).orElse("");
        if (s.isEmpty()) return null;
        try {
            return UUID.fromString(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
