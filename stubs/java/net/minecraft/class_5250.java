// Stand-in for Minecraft's mutable text component (class_5250): the text class_2561's factories return, restyled in place by chained calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A text component holding either a literal string or a translation key, restyled in place by
 * chained calls. Unlike the game, which translates through the language selected in its resource
 * packs, this stub resolves keys only from en_us.json files on the classpath under two fixed
 * namespaces, read once, and gives back the key itself when no string is found.
 */
public final class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private class_2583 style = class_2583.field_24360;

    private class_5250(String content, boolean translatable) {
        this.content = Objects.requireNonNull(content, "text");
        this.translatable = translatable;
    }

    static class_5250 literal(String text) {
        return new class_5250(text, false);
    }

    static class_5250 translatable(String key) {
        return new class_5250(key, true);
    }

    /** Applies a formatting code to the style: a colour, italic, or reset. */
    public class_5250 method_27692(class_124 formatting) {
        style = style.withFormatting(formatting);
        return this;
    }

    /** Fills the style: the parts the given style sets win, the rest are kept. */
    public class_5250 method_27696(class_2583 fill) {
        style = fill.withParent(style);
        return this;
    }

    /** Sets the colour, 0xRRGGBB. */
    public class_5250 method_54663(int rgb) {
        style = style.method_27703(class_5251.method_27717(rgb));
        return this;
    }

    @Override
    public String getString() {
        return translatable ? Lang.get(content) : content;
    }

    @Override
    public class_2583 getStyle() {
        return style;
    }

    /** Host: whether this is translatable text. */
    public boolean isTranslatable() {
        return translatable;
    }

    /** Host: the literal text, or the translation key. */
    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && translatable == other.translatable
                && content.equals(other.content) && style.equals(other.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, translatable, style);
    }

    @Override
    public String toString() {
        return (translatable ? "translation{key='" : "literal{") + content + (translatable ? "'}" : "}")
                + (style.isEmpty() ? "" : "[" + style + "]");
    }

    /** en_us strings from every assets/<ns>/lang/en_us.json of the known namespaces, read once. */
    private static final class Lang {
        private static final String[] NAMESPACES = {"minecraft", "brateto"};
        private static final Map<String, String> STRINGS = load();

        static String get(String key) {
            return STRINGS.getOrDefault(key, key);
        }

        private static Map<String, String> load() {
            Map<String, String> strings = new HashMap<>();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = class_5250.class.getClassLoader();
            for (String ns : NAMESPACES) {
                try {
                    Enumeration<URL> urls = loader.getResources("assets/" + ns + "/lang/en_us.json");
                    while (urls.hasMoreElements()) {
                        try (InputStream in = urls.nextElement().openStream()) {
                            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                                    .getAsJsonObject();
                            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                                if (e.getValue().isJsonPrimitive()) strings.put(e.getKey(), e.getValue().getAsString());
                            }
                        }
                    }
                } catch (Exception e) {
                    System.err.println("[standin] could not read " + ns + " lang file: " + e);
                }
            }
            return strings;
        }
    }
}
