package com.brateto.m8.dungeon.block;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brateto.m8.AshenFall;
import com.brateto.m8.ModItems;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_1827;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Discovers and manages the loose "mini heads". The Gradle
 * {@code generateMiniHeads} task (auto-runs on build) writes a manifest to
 * {@link #MANIFEST}; at runtime the manifest is read and one entry is produced
 * per head name.
 *
 * <p>
 * Each entry produces a {@link MiniHeadBlock}, a {@link MiniHeadWallBlock} and a
 * standing-and-wall item, all sharing the entry's {@link MiniHeadType}.
 *
 * <p>
 * Two-phase init: {@link #registerBlocks()} must run before
 * {@link #registerItems()}.
 */
public final class MiniHeads {

  /** Classpath manifest of the head names to register. */
  private static final String MANIFEST = "/assets/brateto/minihead/heads.json";

  /** One pixel head: its name, type, and (after registration) blocks + item. */
  public static final class Entry {

    final String name;
    final MiniHeadType type;
    MiniHeadBlock block;
    MiniHeadWallBlock wallBlock;
    class_1792 item;

    Entry(String name) {
      this.name = name;
      this.type = new MiniHeadType(name);
    }

    public MiniHeadType type() {
      return type;
    }

    public class_1792 item() {
      return item;
    }
  }

  /**
   * Insertion order follows the sorted manifest, so iteration is by name. A duplicate name
   * replaces the earlier entry but keeps its position.
   */
  private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();
  private static boolean loaded = false;

  private MiniHeads() {
  }

  /** Phase 1: create + register the floor and wall blocks. */
  public static void registerBlocks() {
    // Fills ENTRIES on the first call only. registerItems does not load, so it sees no entries
    // unless this has run.
    load();
    for (Entry e : ENTRIES.values()) {
      e.block = registerBlock(e.name, key -> new MiniHeadBlock(e.type,
          class_4970.class_2251.method_9637()
              .method_63500(key)
              .method_9632(1.0f)
              .method_9626(class_2498.field_22149)
              .method_22488()));
      // Registered as "<name>_wall", so no head name may equal another head name followed by
      // "_wall".
      e.wallBlock = registerBlock(e.name + "_wall", key -> new MiniHeadWallBlock(e.type,
          class_4970.class_2251.method_9637()
              .method_63500(key)
              .method_9632(1.0f)
              .method_9626(class_2498.field_22149)
              .method_22488()
              .method_42327()));
    }
  }

  /**
   * Phase 2: create + register the items (after blocks).
   */
  public static void registerItems() {
    // Reads e.block and e.wallBlock, which stay null until registerBlocks has run. This is why the
    // phase order matters.
    for (Entry e : ENTRIES.values()) {
      // The item uses the bare head name, the same id as the floor block. Stacks hold up to 64.
      e.item = ModItems.register(e.name,
          props -> new class_1827(e.block, e.wallBlock, class_2350.field_11033, props),
          new class_1792.class_1793().method_7889(64));
    }
  }

  /** All entries (sorted by name). */
  public static Collection<Entry> all() {
    // The view is read-only, but it reflects later changes to the map, and each entry's block and
    // item fields remain mutable.
    return Collections.unmodifiableCollection(ENTRIES.values());
  }

  /**
   * True for either a mini head block or its wall variant.
   */
  public static boolean isMiniHead(class_2248 block) {
    return block instanceof MiniHeadBlock || block instanceof MiniHeadWallBlock;
  }

  /** The head texture for the given type. */
  public static class_2960 texture(MiniHeadType type) {
    // Example: head "goblin" maps to brateto:textures/entity/minihead/goblin.png.
    return class_2960.method_60655("brateto",
        "textures/entity/minihead/" + type.headName() + ".png");
  }

  /**
   * Registers a pixel-head block under {@code brateto:<name>}.
   */
  private static <T extends class_2248> T registerBlock(String name, Function<class_5321<class_2248>, T> factory) {
    // The key is built before the block, so the factory can put it into the block properties.
    class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("brateto", name));
    T block = factory.apply(key);
    class_2378.method_39197(class_7923.field_41175, key, block);
    return block;
  }

  /**
   * Read the classpath manifest into {@link #ENTRIES} (idempotent). A missing or
   * empty manifest means the Gradle {@code generateMiniHeads} task did not run
   * (it auto-runs on build), so no mini heads are registered but this is not fatal.
   */
  private static synchronized void load() {
    if (loaded) {
      return;
    }
    // The flag is set before reading, so a missing, empty or broken manifest is not read again.
    // The method is synchronized so concurrent first calls cannot both fill the map.
    loaded = true;
    for (String name : readManifest()) {
      ENTRIES.put(name, new Entry(name));
    }
  }

  /**
   * Parse the {@link #MANIFEST} into a sorted list of names. Never throws when
   * the manifest is absent or unreadable.
   */
  private static List<String> readManifest() {
    try (InputStream in = MiniHeads.class.getResourceAsStream(MANIFEST)) {
      if (in == null) {
        AshenFall.LOGGER.warn(
            "Mini head manifest {} not found \u2014 no mini heads registered. Run the generateMiniHeads Gradle task (auto-runs on build).",
            MANIFEST);
        return List.of();
      }
      // The manifest must be a JSON array of strings. Any other shape throws JsonSyntaxException,
      // which is caught below. An empty file parses to null.
      String[] names = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), String[].class);
      if (names == null) {
        return List.of();
      }
      List<String> list = new ArrayList<>(Arrays.asList(names));
      Collections.sort(list);
      return list;
    } catch (JsonSyntaxException | IOException ex) {
      AshenFall.LOGGER.error("Failed to read mini head manifest {}", MANIFEST, ex);
      return List.of();
    }
  }
}
