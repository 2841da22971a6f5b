// Stand-in for Minecraft's key mapping (class_304): a named key binding in a category that counts its presses;
// method_1436 takes one counted press at a time.
package net.minecraft;

public class class_304 {
    private final String name;
    private final class_3675.class_307 type;
    private final int defaultKey;
    private final class_11900 category;
    private int clickCount;
    private boolean down;

    public class_304(String name, class_3675.class_307 type, int defaultKey, class_11900 category) {
        this.name = name;
        this.type = type;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    /** True, and one press fewer, while presses are counted. */
    public boolean method_1436() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A press of the bound key: counted, and the key is down until released. */
    public void press() {
        clickCount++;
        down = true;
    }

    public void release() {
        down = false;
    }

    public boolean isDown() {
        return down;
    }

    public int clickCount() {
        return clickCount;
    }

    public String name() {
        return name;
    }

    public class_3675.class_307 type() {
        return type;
    }

    public int defaultKey() {
        return defaultKey;
    }

    public class_11900 category() {
        return category;
    }

    @Override
    public String toString() {
        return name + " (key " + defaultKey + ", " + category.id() + ")";
    }

    /** A key binding category, by id. */
    public record class_11900(class_2960 id) {
        /** The catch-all category. */
        public static final class_11900 field_62558 = new class_11900(class_2960.method_60655("minecraft", "misc"));
    }
}
