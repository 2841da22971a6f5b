// Stand-in for Minecraft's toast manager (class_374): holds the toasts being shown and draws them stacked at the
// top right of the screen until each one's display time has passed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    private final List<class_370> toasts = new ArrayList<>();

    public void add(class_370 toast) {
        toasts.add(toast);
    }

    /** The shown toast with this id, or null. */
    public class_370 find(class_370.class_9037 id) {
        for (class_370 t : toasts) {
            if (t.id() == id) return t;
        }
        return null;
    }

    /** The toasts still showing (expired ones are dropped first). */
    public List<class_370> toasts() {
        long now = System.currentTimeMillis();
        toasts.removeIf(t -> t.expired(now));
        return List.copyOf(toasts);
    }

    public void clear() {
        toasts.clear();
    }

    public void render(class_332 graphics) {
        int screenWidth = class_310.method_1551().method_22683().method_4486();
        int y = 0;
        for (class_370 t : toasts()) {
            t.render(graphics, class_310.method_1551().field_1772, screenWidth - class_370.WIDTH, y);
            y += class_370.HEIGHT;
        }
    }
}
