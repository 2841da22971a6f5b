// Stand-in for Minecraft's identifier (class_2960): namespace:path, parsed and validated.
package net.minecraft;

import org.jspecify.annotations.Nullable;

public final class class_2960 implements Comparable<class_2960> {
    /** Namespace used when a parsed string has no colon. */
    public static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Builds namespace:path; throws IllegalArgumentException if either part has a character outside its allowed set. */
    public static class_2960 method_60655(String namespace, String path) {
        if (!isValidNamespace(namespace)) {
            // Throws IllegalArgumentException here, where Minecraft throws its own identifier
            // exception, a RuntimeException that is not an IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of identifier: " + namespace + ":" + path);
        }
        if (!isValidPath(path)) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of identifier: " + namespace + ":" + path);
        }
        return new class_2960(namespace, path);
    }

    /** Parses "namespace:path" (or "path" in the default namespace); throws IllegalArgumentException when invalid. */
    public static class_2960 method_60654(String text) {
        int colon = text.indexOf(':');
        if (colon < 0) return method_60655(DEFAULT_NAMESPACE, text);
        String namespace = colon == 0 ? DEFAULT_NAMESPACE : text.substring(0, colon);
        return method_60655(namespace, text.substring(colon + 1));
    }

    /** Like method_60654, but answers null instead of throwing. */
    public static @Nullable class_2960 method_12829(String text) {
        if (text == null) return null;
        try {
            return method_60654(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    public static boolean isValidNamespace(String namespace) {
        if (namespace == null || namespace.isEmpty()) return false;
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-')) return false;
        }
        return true;
    }

    public static boolean isValidPath(String path) {
        if (path == null || path.isEmpty()) return false;
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || c == '/')) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 other) {
        // Orders by namespace first, unlike Minecraft, which compares the paths first and uses the
        // namespace only to break ties.
        int byNamespace = namespace.compareTo(other.namespace);
        return byNamespace != 0 ? byNamespace : path.compareTo(other.path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
