// Stand-in host: the draw log. Nothing is drawn to pixels; class_332, the entity, item and block
// submits and the world render event record here what would be drawn, positions already taken
// through the current pose.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class DrawLog {

    /**
     * One recorded draw call. kind is "text", "fill", "outline", "texture", "sprite", "item",
     * "model", "line" and the like; id is the texture, sprite, item or model id (or null);
     * text is the drawn string (or null); missing is set when a texture or sprite id has no PNG
     * among the resources, or a brateto item lacks its item definition (class_11659.itemMissing).
     */
    public record Entry(String kind, String id, String text, float x, float y, float z,
                        float x2, float y2, float z2, int color, boolean missing) {
        @Override
        public String toString() {
            return kind + (id != null ? " " + id : "") + (text != null ? " \"" + text + "\"" : "")
                    + " @" + x + "," + y + (z != 0 ? "," + z : "")
                    + " color=" + Integer.toHexString(color) + (missing ? " MISSING" : "");
        }
    }

    private static final List<Entry> ENTRIES = new ArrayList<>();

    private DrawLog() {}

    public static void add(Entry e) {
        ENTRIES.add(e);
    }

    public static void text(String text, float x, float y, int color) {
        add(new Entry("text", null, text, x, y, 0, 0, 0, 0, color, false));
    }

    public static void fill(float x1, float y1, float x2, float y2, int color) {
        add(new Entry("fill", null, null, x1, y1, 0, x2, y2, 0, color, false));
    }

    /** A texture or sprite by id; logged as missing when its PNG is not among the resources. */
    public static void texture(String kind, String id, String pngPath, float x, float y, float w, float h, int color) {
        boolean missing = pngPath != null && DrawLog.class.getClassLoader().getResource(pngPath) == null;
        add(new Entry(kind, id, null, x, y, 0, x + w, y + h, 0, color, missing));
    }

    public static List<Entry> entries() {
        return List.copyOf(ENTRIES);
    }

    /** Every drawn string, in order. */
    public static List<String> texts() {
        return ENTRIES.stream().filter(e -> e.text() != null).map(Entry::text).toList();
    }

    public static boolean hasText(String s) {
        return ENTRIES.stream().anyMatch(e -> e.text() != null && e.text().contains(s));
    }

    public static void clear() {
        ENTRIES.clear();
    }
}
