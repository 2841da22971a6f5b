/*
 * Declares the mod's items and adds them, plus other entries, to creative item groups. Each static
 * item field calls register() during class initialization, so those items are registered before
 * the body of initialize() runs. initialize() then has MiniHeads and Decorations register their
 * own items and attaches group listeners that add the coin, the poison water bucket, every mini
 * head and decoration, and a preconfigured item frame stack. The bucket refers to
 * ModFluids.POISON_WATER, which only enters the fluid registry through ModFluids.initialize().
 */
package com.brateto.m8;

import com.brateto.m8.decor.Decorations;
import com.brateto.m8.dungeon.block.MiniHeads;
import com.brateto.m8.quest.item.QuestCollectibleItem;
import com.brateto.m8.resource.PortKeyItem;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_11580;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

public class ModItems {

    /**
     * Builds the key "brateto:<name>" once and uses it both for the item's settings and for its
     * registry entry.
     */
    public static <T extends class_1792> T register(String name, Function<class_1792.class_1793, T> itemFactory, class_1792.class_1793 settings) {
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("brateto", name));

        // The key is put into the settings before the factory sees them, so a factory that reads
        // its id from the settings gets the same id the item is registered under; for example,
        // "coin" yields brateto:coin in both places.
        T item = itemFactory.apply(settings.method_63686(itemKey));

        class_2378.method_39197(class_7923.field_41178, itemKey, item);

        return item;
    }

    public static void initialize() {
        MiniHeads.registerItems();
        Decorations.registerItems();

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content -> {
            content.method_45421(COIN);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            content.method_45421(POISON_WATER_BUCKET);
        });
        // Several listeners target the same group, and its entries are appended in listener
        // registration order: coin first, then mini heads, then decorations, then the item frame.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content ->
            MiniHeads.all().forEach(e -> content.method_45421(e.item())));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content ->
            Decorations.all().forEach(e -> content.method_45421(e.item())));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content ->
            content.method_45420(invisibleItemFrameStack()));
    }

    /**
     * Builds a new item frame stack each time the listener runs. The stack carries entity data for
     * the item frame entity type with Invisible set to true, and a custom display name so it can
     * be told apart from a plain frame.
     */
    private static class_1799 invisibleItemFrameStack() {
        class_1799 stack = new class_1799(class_1802.field_8143);
        class_2487 entityData = new class_2487();
        entityData.method_10556("Invisible", true);
        stack.method_57379(class_9334.field_49609, class_11580.method_72535(class_1299.field_6043, entityData));
        stack.method_57379(class_9334.field_49631, class_2561.method_43470("Invisible Item Frame").method_27692(class_124.field_1070));
        return stack;
    }

    public static final class_1792 COIN =
        register("coin", class_1792::new, new class_1792.class_1793());

    /**
     * Holds at most one per stack, and the bucket is tied to ModFluids.POISON_WATER, the source
     * fluid, rather than the flowing one.
     */
    public static final class_1792 POISON_WATER_BUCKET =
        register("poison_water_bucket", s -> new class_1755(ModFluids.POISON_WATER, s),
            new class_1792.class_1793().method_7889(1));

    /**
     * Both quest items use QuestCollectibleItem and differ only in id; each stack holds one.
     */
    public static final class_1792 QUEST_PARCHMENT =
        register("quest_parchment", QuestCollectibleItem::new,
            new class_1792.class_1793().method_7889(1));

    public static final class_1792 QUEST_TRINKET =
        register("quest_trinket", QuestCollectibleItem::new,
            new class_1792.class_1793().method_7889(1));

    public static final class_1792 PORT_KEY =
        register("port_key", PortKeyItem::new,
            new class_1792.class_1793().method_7889(1));
}
