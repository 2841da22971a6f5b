/*
 * Checks what the two mod entrypoints registered once the host has started them: registry contents
 * in the brateto namespace, payload types in both directions, client receivers, renderers, key
 * bindings, HUD elements and a world-render listener. The ids helper reduces a registry to the
 * paths of its brateto ids, so each assertion compares an exact set and any extra or missing
 * registration fails. The last test reads brateto.mixins.json with Gson, reads each listed mixin's
 * bytecode with ASM to find its @Mixin target, then loads that target and looks for signs that the
 * mixin was merged into it.
 */
package com.brateto.m8;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_11659;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** JOBS.md 1 and 2: both entrypoints have run through the host before any test, as the game starts a mod. */
class StartTest {

    /**
     * Keeps only ids whose namespace is brateto and returns their paths, so vanilla entries do not
     * disturb the set comparisons.
     */
    private static Set<String> ids(class_2378<?> registry) {
        return registry.ids().stream().filter(id -> id.method_12836().equals("brateto"))
                .map(class_2960::method_12832).collect(Collectors.toSet());
    }

    @Test
    void commonStartRegistersBlocksItemsFluidsEntitiesAndPayloads() {
        // Exact sets: any new block, item, entity, block-entity type or fluid must be added here
        // or the assertion fails.
        assertEquals(Set.of("disfigured_skull", "disfigured_skull_wall", "goblin", "goblin_wall", "decor_lamp",
                "decor_market_stall", "decor_part", "poison_water"), ids(class_7923.field_41175));
        assertEquals(Set.of("coin", "poison_water_bucket", "quest_parchment", "quest_trinket", "port_key",
                "disfigured_skull", "goblin", "decor_lamp", "decor_market_stall"), ids(class_7923.field_41178));
        // Each registered item must also have an item definition resource, looked up by its full
        // brateto id.
        ids(class_7923.field_41178).forEach(id ->
                assertFalse(class_11659.itemMissing(class_2960.method_60655("brateto", id)), "item definition of " + id));
        assertEquals(Set.of("coin_pile", "quest_collectible", "npc", "mount"), ids(class_7923.field_41177));
        assertEquals(Set.of("decor"), ids(class_7923.field_41181));
        assertEquals(Set.of("poison_water", "flowing_poison_water"), ids(class_7923.field_41173));
        // Server-to-client payloads are only counted, while client-to-server ones are compared by
        // path, so a renamed S2C payload passes here but an added or removed one does not.
        assertEquals(17, PayloadTypeRegistry.playS2C().ids().size());
        assertEquals(Set.of("open_quest_detail", "collect_confirm_response", "dialogue_choice", "merchant_transact",
                        "recall_mount", "select_mount", "cast_spell"),
                PayloadTypeRegistry.playC2S().ids().stream().map(class_2960::method_12832).collect(Collectors.toSet()));
    }

    @Test
    void clientStartRegistersRenderersReceiversKeysAndHud() {
        // Every S2C type has its receiver.
        assertEquals(Set.copyOf(PayloadTypeRegistry.playS2C().ids()), Set.copyOf(ClientPlayNetworking.receiverIds()));
        // Counts only: four entity renderers, one block-entity renderer and one model layer,
        // whatever their targets.
        assertEquals(4, EntityRendererRegistry.all().size());
        assertEquals(1, BlockEntityRendererRegistry.all().size());
        assertEquals(1, EntityModelLayerRegistry.all().size());
        // Key bindings and HUD elements are compared as lists, so their registration order matters
        // too.
        assertEquals(List.of("key.brateto.recall_mount", "key.brateto.spellbook"),
                KeyBindingHelper.keyBindings().stream().map(class_304::name).toList());
        assertEquals(List.of("player_stats", "puzzle_message", "dungeon_complete"),
                HudElementRegistry.modElementIds().stream().map(class_2960::method_12832).toList());
        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listeners().size());
        // This static provider is expected to be set once the client start has run.
        assertTrue(com.brateto.m8.decor.DecorBlockItem.RENDER_PROVIDER != null);
    }

    /** Every mixin of the config is merged into the class its @Mixin names. */
    @Test
    void everyMixinOfTheConfigIsApplied() throws Exception {
        JsonObject config;
        ClassLoader loader = getClass().getClassLoader();
        // The config is read from the test classpath and parsed as a single JSON object.
        try (InputStream in = loader.getResourceAsStream("brateto.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<String> mixins = new ArrayList<>();
        // Entries of both the common and the client arrays are prefixed with the config's package
        // to form fully qualified class names.
        for (String list : new String[] {"mixins", "client"}) {
            config.getAsJsonArray(list).forEach(e -> mixins.add(config.get("package").getAsString() + "." + e.getAsString()));
        }
        // Nine mixins across both arrays.
        assertEquals(9, mixins.size());
        for (String mixin : mixins) {
            ClassNode node = new ClassNode();
            try (InputStream in = loader.getResourceAsStream(mixin.replace('.', '/') + ".class")) {
                // SKIP_CODE suffices because only the class-level annotations are needed.
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            // @Mixin has class retention, so ASM lists it among the invisible annotations and
            // reflection on the mixin class would not see it.
            AnnotationNode annotation = node.invisibleAnnotations.stream()
                    .filter(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")).findFirst().orElseThrow();
            // ASM stores annotation values as alternating name and value entries; the entry after
            // "value" is the list of target types, and the first target is taken.
            Type targetType = (Type) ((List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0);
            // The target is loaded through the same loader as the game classes, so the class
            // inspected is the one the running game uses.
            Class<?> target = Class.forName(targetType.getClassName(), true, loader);
            // Mixin marks each method it merges with @MixinMerged naming the mixin class; a mixin
            // that only adds an interface shows up among the target's interfaces instead.
            boolean merged = Arrays.stream(target.getDeclaredMethods())
                    .map(m -> m.getAnnotation(MixinMerged.class))
                    .anyMatch(m -> m != null && m.mixin().equals(mixin));
            boolean implemented = Arrays.stream(target.getInterfaces()).anyMatch(i -> i.getName().equals(mixin));
            assertTrue(merged || implemented, mixin + " not applied to " + target.getName());
        }
    }
}
