package com.brateto.m8.mount.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Single source of truth for mount body models.
 *
 * <p>Each entry pairs a model layer location, the layer definition, and the
 * model factory, keyed by the model key the entity supplies.
 */
@Environment(EnvType.CLIENT)
public final class MountModelRegistry {

    /** Model key bound to the default entry. */
    public static String defaultKey() {
        // This key must stay registered: bakeDefault and the renderer's fallback model both look
        // it up.
        return DEFAULT_KEY;
    }

    /** One model: layer location + geometry definition + instance factory. */
    @Environment(EnvType.CLIENT)
    public record Entry(class_5601 layer,
                        Supplier<class_5607> layerDefinition,
                        Function<class_630, class_583<MountRenderState>> factory) {}

    /**
     * LinkedHashMap keeps declaration order for forEachLayer and bakeAll.
     */
    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();
    /**
     * Must equal the initial MountRenderState.modelKey so a fresh state uses this entry.
     */
    private static final String DEFAULT_KEY = "beast";

    private static void register(String key, String layerPath,
                                 Supplier<class_5607> layerDef,
                                 Function<class_630, class_583<MountRenderState>> factory) {
        // For example "mount_canine" gives layer brateto:mount_canine with part "main".
        class_5601 layer = new class_5601(class_2960.method_60655("brateto", layerPath), "main");
        // A repeated key replaces the earlier entry.
        ENTRIES.put(key, new Entry(layer, layerDef, factory));
    }

    static {
        register("beast", "mount", MountModel::createBodyLayer, MountModel::new);
        register("canine", "mount_canine", CanineMountModel::createBodyLayer, CanineMountModel::new);
        register("feline", "mount_feline", FelineMountModel::createBodyLayer, FelineMountModel::new);
    }

    private MountModelRegistry() {}

    /** Iterate entries in declaration order. */
    public static void forEachLayer(Consumer<Entry> consumer) {
        ENTRIES.values().forEach(consumer);
    }

    /** Bake every registered model — used by the renderer at construction. */
    public static Map<String, class_583<MountRenderState>> bakeAll(class_5617.class_5618 context) {
        Map<String, class_583<MountRenderState>> models = new LinkedHashMap<>();
        // Each call builds fresh model instances, one per registered key.
        ENTRIES.forEach((key, e) -> models.put(key, e.factory().apply(context.method_32167(e.layer()))));
        return models;
    }

    /** The default entry, baked as the renderer's initial model. */
    public static class_583<MountRenderState> bakeDefault(class_5617.class_5618 context) {
        Entry e = ENTRIES.get(defaultKey());
        // Throws NullPointerException if the default key is not registered; this instance is
        // separate from the one bakeAll returns.
        return e.factory().apply(context.method_32167(e.layer()));
    }
}
