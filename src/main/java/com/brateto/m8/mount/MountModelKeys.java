/*
 * Loads a JSON manifest from the classpath once, when the class initialises, into a map from model
 * key to an optional rider seat offset, and answers key lookups and seat queries from that map.
 * readManifest falls back to a map holding only "beast" with no seat when the resource is missing
 * or fails to parse. parse starts from that same fallback, so "beast" is present in every map it
 * returns. seatOf turns each model's entry into a Seat, or null when the entry has no usable seat.
 */
package com.brateto.m8.mount;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.brateto.m8.AshenFall;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class MountModelKeys {

    public static final String BEAST = "beast";

    private static final String MANIFEST = "/assets/brateto/mount/models.json";
    /**
     * Built once in the static initialiser. The LinkedHashMap keeps "beast" first, then the
     * manifest's keys in file order.
     */
    private static final Map<String, Seat> KNOWN = readManifest();

    public record Seat(double x, double y, double z) {
        /**
         * Build a seat offset from the {@code "seat"} point {@code [x, y, z]} in Bedrock authoring
         * pixels, converting to blocks ({@code /16}). The Bedrock Z is negated.
         */
        public static Seat fromBedrockPixels(double x, double y, double z) {
            // Worked example: a seat point of [8, 24, -4] pixels becomes Seat(0.5, 1.5, 0.25) in
            // blocks.
            return new Seat(x / 16.0, y / 16.0, -z / 16.0);
        }
    }

    private MountModelKeys() {
    }

    /**
     * A null key returns false instead of being looked up.
     */
    public static boolean isKnown(String key) {
        return key != null && KNOWN.containsKey(key);
    }

    public static Set<String> all() {
        // The returned view is read-only, so callers cannot add or remove keys through it.
        return Collections.unmodifiableSet(KNOWN.keySet());
    }

    /**
     * The rider seat offset for a model key (blocks). An unknown key uses the {@code beast} entry;
     * empty for a model without a {@code seat} point.
     */
    public static Optional<Seat> seat(String key) {
        // The fallback for an unknown key always resolves, because "beast" is in every map that
        // readManifest returns. A null seat value becomes an empty Optional.
        return Optional.ofNullable(KNOWN.get(isKnown(key) ? key : BEAST));
    }

    private static Map<String, Seat> readManifest() {
        // getResourceAsStream returns null for a missing resource instead of throwing. The
        // try-with-resources closes the stream on every path.
        try (InputStream in = MountModelKeys.class.getResourceAsStream(MANIFEST)) {
            if (in == null) {
                AshenFall.LOGGER.warn("Mount model manifest {} not found — only '{}' is known. "
                        + "Run the generateMountModels Gradle task (auto-runs on build).",
                        MANIFEST, BEAST);
                return fallback();
            }
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (JsonParseException | IllegalStateException | IOException ex) {
            AshenFall.LOGGER.error("Failed to read mount model manifest {}", MANIFEST, ex);
            return fallback();
        }
    }

    /** The last-resort key set (just {@code beast}, no seat) used when the manifest is missing or
     *  malformed. */
    private static Map<String, Seat> fallback() {
        Map<String, Seat> keys = new LinkedHashMap<>();
        keys.put(BEAST, null);
        return keys;
    }

    /**
     * Seeding from fallback keeps "beast" even if the manifest omits it. A manifest "beast" entry
     * then replaces its null seat.
     */
    static Map<String, Seat> parse(Reader reader) {
        Map<String, Seat> keys = fallback();
        JsonElement root = JsonParser.parseReader(reader);
        // A root that is an array or a primitive yields only the beast entry.
        if (!root.isJsonObject()) {
            return keys;
        }
        for (var e : root.getAsJsonObject().entrySet()) {
            // Keys such as "" or "  " are dropped, so they can never match in isKnown.
            if (e.getKey().isBlank()) {
                continue;
            }
            keys.put(e.getKey(), seatOf(e.getValue()));
        }
        return keys;
    }

    /**
     * Any malformed entry maps to null, meaning no seat, rather than an error. The key itself is
     * still registered.
     */
    private static Seat seatOf(JsonElement model) {
        if (!model.isJsonObject()) {
            return null;
        }
        var obj = model.getAsJsonObject();
        if (!obj.has("seat") || !obj.get("seat").isJsonArray()) {
            return null;
        }
        var xyz = obj.getAsJsonArray("seat");
        // For example, [1, 2] or [1, 2, 3, 4] gives no seat.
        if (xyz.size() != 3) {
            return null;
        }
        for (JsonElement n : xyz) {
            // Only JSON numbers pass. A string such as "8" is rejected here, before getAsDouble
            // could parse it.
            if (!n.isJsonPrimitive() || !n.getAsJsonPrimitive().isNumber()) {
                return null;
            }
        }
        return Seat.fromBedrockPixels(xyz.get(0).getAsDouble(), xyz.get(1).getAsDouble(), xyz.get(2).getAsDouble());
    }
}
