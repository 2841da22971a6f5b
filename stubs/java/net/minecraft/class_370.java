// Stand-in for Minecraft's system toast (class_370): a titled pop-up with a description line, shown for its id's
// display time; showing one again with the same id updates the shown toast instead of adding another.
package net.minecraft;

public class class_370 {
    public static final int WIDTH = 160;
    public static final int HEIGHT = 32;
    private static final class_2960 BACKGROUND = class_2960.method_60655("minecraft", "toast/system");

    private final class_9037 id;
    private class_2561 title;
    private class_2561 description;
    private long shownAtMs;

    public class_370(class_9037 id, class_2561 title, class_2561 description) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.shownAtMs = System.currentTimeMillis();
    }

    /** Shows the toast with this id, or updates the text of the one already showing and restarts its time. */
    public static void method_1990(class_374 manager, class_9037 id, class_2561 title, class_2561 description) {
        class_370 shown = manager.find(id);
        if (shown == null) {
            manager.add(new class_370(id, title, description));
        } else {
            shown.title = title;
            shown.description = description;
            shown.shownAtMs = System.currentTimeMillis();
        }
    }

    public class_9037 id() {
        return id;
    }

    public class_2561 title() {
        return title;
    }

    public class_2561 description() {
        return description;
    }

    boolean expired(long nowMs) {
        return nowMs - shownAtMs >= id.displayTimeMs();
    }

    public void render(class_332 graphics, class_327 font, int x, int y) {
        graphics.method_52706(class_10799.field_56883, BACKGROUND, x, y, WIDTH, HEIGHT);
        graphics.method_25303(font, title.getString(), x + 18, y + 7, 0xFFFFFF00);
        if (description != null) {
            graphics.method_25303(font, description.getString(), x + 18, y + 18, 0xFFFFFFFF);
        }
    }

    /** Identifies a kind of system toast and how long it shows, in milliseconds. */
    public static class class_9037 {
        private final long displayTimeMs;

        public class_9037(long displayTimeMs) {
            this.displayTimeMs = displayTimeMs;
        }

        public long displayTimeMs() {
            return displayTimeMs;
        }
    }
}
