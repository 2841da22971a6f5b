package com.brateto.m8.land.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.brateto.m8.AshenFall;
import com.brateto.m8.util.FileWatch;
import com.brateto.m8.util.JsonFiles;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;

public class LandManager {

    /**
     * Full serializer for disk and toJson. UUIDs are written as plain strings, and every fill set
     * is kept.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeHierarchyAdapter(UUID.class, new UUIDAdapter())
            .create();

    // Compact sync serializer: omits the xyzCells fill of each section.
    private static final Gson SYNC_GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(UUID.class, new UUIDAdapter())
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                // The field is matched on its declaring class as well. xzColumns and polygon are
                // still sent, so contains() on the client falls back to them.
                @Override public boolean shouldSkipField(FieldAttributes f) {
                    return "xyzCells".equals(f.getName())
                            && f.getDeclaringClass() == LandSection.class;
                }
                @Override public boolean shouldSkipClass(Class<?> c) { return false; }
            })
            .create();

    /**
     * Insertion order is kept, so saved and synced output is stable and byName returns the
     * earliest match.
     */
    private final Map<UUID, LandSection> sections = new LinkedHashMap<>();
    /**
     * When set, save() and reloadIfChanged() do nothing.
     */
    private final boolean noPersistence; // true for client-side instances

    // Sell offer for a section
    public record SellOffer(UUID sectionId, UUID seller, long price) {}

    // Server-side: load from disk
    public LandManager() {
        this.noPersistence = false;
        load();
    }

    // Client-side: deserialize from sync JSON without disk I/O
    public static LandManager fromJson(String json) {
        LandManager mgr = new LandManager(true);
        // A malformed payload is logged and yields an empty cache rather than an exception.
        try {
            List<LandSection> list = GSON.fromJson(json, new TypeToken<List<LandSection>>(){}.getType());
            if (list != null) {
                for (LandSection s : list) {
                    // An explicit null in the JSON overrides the constructor's empty set;
                    // toDisplayString calls owners.isEmpty().
                    if (s.owners == null) s.owners = new HashSet<>();
                    mgr.sections.put(s.id, s);
                }
            }
        } catch (JsonParseException e) {
            System.err.println("[LandManager] Failed to parse sync JSON: " + e);
        }
        return mgr;
    }

    // Serialize all sections to JSON
    public String toJson() {
        // Unlike the sync payloads, this includes xyzCells.
        return GSON.toJson(new ArrayList<>(sections.values()));
    }

    /** Compact sync payload for the client cache (see SYNC_GSON). */
    public String toSyncJson() {
        return SYNC_GSON.toJson(new ArrayList<>(sections.values()));
    }

    /**
     * Compact sync payload without secret section types
     * (see {@link LandSectionType#isSecret()}).
     */
    public String toPublicSyncJson() {
        // Sections with a null type count as not secret and are included.
        return SYNC_GSON.toJson(sections.values().stream()
                .filter(s -> s.type == null || !s.type.isSecret())
                .toList());
    }

    // Private constructor for client-side (no disk load)
    private LandManager(boolean noPersistence) {
        this.noPersistence = noPersistence;
    }

    public Collection<LandSection> all() {
        return sections.values();
    }

    public LandSection byId(UUID id) {
        return sections.get(id);
    }

    /**
     * Matching ignores case. The first section in insertion order wins.
     */
    public LandSection byName(String name) {
        return sections.values().stream()
                .filter(s -> s.name.equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    public LandSection resolve(String nameOrId) {
        // A string that parses as a UUID never falls back to a name lookup. An unknown id returns
        // null.
        try { return byId(UUID.fromString(nameOrId)); } catch (IllegalArgumentException e) { return byName(nameOrId); }
    }

    /**
     * Resolve the innermost non-overlay section containing the given position.
     * When sections overlap, the smallest by enclosed volume wins.
     */
    public LandSection innermostAt(String world, class_2338 pos) {
        // Sections with a null type take part. Example: a 10x10 polygon over y 0..9 has volume
        // 1000 and beats any larger section around it.
        return sections.values().stream()
                .filter(s -> s.type == null || !s.type.isOverlay())
                .filter(s -> s.contains(world, pos))
                .min(Comparator.comparingLong(LandSection::volume))
                .orElse(null);
    }

    /**
     * Innermost section of a specific type containing the given position.
     */
    public LandSection innermostAt(String world, class_2338 pos, LandSectionType type) {
        // Overlay types are not skipped here. A null type matches only sections whose type is
        // null.
        return sections.values().stream()
                .filter(s -> s.type == type)
                .filter(s -> s.contains(world, pos))
                .min(Comparator.comparingLong(LandSection::volume))
                .orElse(null);
    }

    /**
     * The same id replaces the existing section. Every call rewrites the whole file.
     */
    public void add(LandSection section) {
        sections.put(section.id, section);
        save();
    }

    public void remove(UUID id) {
        sections.remove(id);
        save();
    }

    public void save() {
        if (noPersistence) return;
        Path path = savePath();
        // A failed write is only logged. The in-memory change stays, and the caller is not told.
        try {
            watch.ownWrite(() -> JsonFiles.writeAtomic(path,
                    w -> GSON.toJson(new ArrayList<>(sections.values()), w)));
        } catch (IOException e) {
            AshenFall.LOGGER.error("[LandManager] Failed to save", e);
        }
    }

    // ── File sync ────────────────────────────────────────────────────────────
    // On a detected disk change the in-memory set is discarded and the file
    // taken wholesale; the ids that disappeared are reported to the caller.

    private FileWatch watch;

    private void load() {
        Path path = savePath();
        watch = FileWatch.file(path);
        watch.mark(); // baseline before the read
        try {
            // A missing file reads as null, which gives no sections. Any parse failure leaves the
            // set empty.
            sections.putAll(parse(JsonFiles.read(path)));
        } catch (IOException | RuntimeException e) {
            // Unreadable file is moved aside
            JsonFiles.quarantine(path, e);
        }
    }

    private static Map<UUID, LandSection> parse(JsonElement tree) {
        Map<UUID, LandSection> out = new LinkedHashMap<>();
        if (tree == null) return out; // missing file == no sections
        List<LandSection> list = GSON.fromJson(tree, new TypeToken<List<LandSection>>(){}.getType());
        if (list != null) {
            for (LandSection s : list) {
                // Entries without an id are dropped. With duplicate ids, the later entry wins.
                if (s == null || s.id == null) continue;
                if (s.owners == null) s.owners = new HashSet<>();
                out.put(s.id, s);
            }
        }
        return out;
    }

    /** Drop the current mark so the next {@link #reloadIfChanged()} re-reads. */
    public void invalidate() { if (watch != null) watch.invalidate(); }

    /**
     * Re-read the file wholesale if it changed under us. Returns the ids that
     * were in memory but are gone from disk, or {@code null} when there was no
     * change, for client-side instances, and on failed reads, which keep the
     * last good in-memory set.
     */
    public Set<UUID> reloadIfChanged() {
        if (noPersistence) return null;
        if (watch == null || !watch.changed()) return null;
        watch.mark(); // before the read, so a change landing during the read re-triggers
        Path path = savePath();
        try {
            Map<UUID, LandSection> loaded = parse(JsonFiles.read(path));
            // Computed before the clear. Ids present both before and after are not reported, even
            // when their contents changed.
            Set<UUID> removed = new HashSet<>(sections.keySet());
            removed.removeAll(loaded.keySet());
            // Replaced wholesale, not merged, so in-memory edits that were never saved are lost.
            sections.clear();
            sections.putAll(loaded);
            return removed;
        } catch (IOException | RuntimeException e) {
            // Keep the last good data; the file is not quarantined here.
            AshenFall.LOGGER.error("[LandManager] {} changed on disk but could not be read — keeping the {} sections in memory",
                    path, sections.size(), e);
            return null;
        }
    }

    private static Path savePath() {
        return FabricLoader.getInstance().getConfigDir()
                .resolve("brateto").resolve("land_sections.json");
    }

    /**
     * Registered as a hierarchy adapter. A malformed id string throws IllegalArgumentException,
     * which load() quarantines and reloadIfChanged() survives.
     */
    private static class UUIDAdapter implements JsonSerializer<UUID>, JsonDeserializer<UUID> {
        @Override
        public JsonElement serialize(UUID src, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }

        @Override
        public UUID deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return UUID.fromString(json.getAsString());
        }
    }
}
