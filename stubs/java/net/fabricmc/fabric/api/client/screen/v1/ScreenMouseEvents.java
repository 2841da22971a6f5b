// Stand-in for Fabric API's ScreenMouseEvents: per-screen mouse events, fired by the host around the
// screen's own click and scroll handling.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11909;
import net.minecraft.class_437;

public final class ScreenMouseEvents {

    private static final Map<class_437, Event<AfterMouseClick>> AFTER_CLICK =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_437, Event<AllowMouseScroll>> ALLOW_SCROLL =
            Collections.synchronizedMap(new WeakHashMap<>());

    private ScreenMouseEvents() {
    }

    /** The invoker answers true when any listener did. */
    public static Event<AfterMouseClick> afterMouseClick(class_437 screen) {
        return AFTER_CLICK.computeIfAbsent(screen, s -> new Event<>(listeners -> (scr, click, doubleClick) -> {
            boolean any = false;
            for (AfterMouseClick listener : listeners) {
                any |= listener.afterMouseClick(scr, click, doubleClick);
            }
            return any;
        }));
    }

    /** The invoker answers false as soon as one listener does: the scroll then never reaches the screen. */
    public static Event<AllowMouseScroll> allowMouseScroll(class_437 screen) {
        return ALLOW_SCROLL.computeIfAbsent(screen, s -> new Event<>(listeners -> (scr, x, y, h, v) -> {
            for (AllowMouseScroll listener : listeners) {
                if (!listener.allowMouseScroll(scr, x, y, h, v)) {
                    return false;
                }
            }
            return true;
        }));
    }

    @FunctionalInterface
    public interface AfterMouseClick {
        boolean afterMouseClick(class_437 screen, class_11909 click, boolean doubleClick);
    }

    @FunctionalInterface
    public interface AllowMouseScroll {
        boolean allowMouseScroll(class_437 screen, double mouseX, double mouseY, double horizontalAmount,
                                 double verticalAmount);
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host, after the screen handled a click: fires its afterMouseClick listeners. */
    public static boolean clicked(class_437 screen, class_11909 click, boolean doubleClick) {
        Event<AfterMouseClick> event = AFTER_CLICK.get(screen);
        return event != null && event.invoker().afterMouseClick(screen, click, doubleClick);
    }

    /** Host, before the screen handles a scroll: true when the scroll may reach the screen. */
    public static boolean scrollAllowed(class_437 screen, double mouseX, double mouseY, double horizontalAmount,
                                        double verticalAmount) {
        Event<AllowMouseScroll> event = ALLOW_SCROLL.get(screen);
        return event == null || event.invoker().allowMouseScroll(screen, mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    static void reset(class_437 screen) {
        AFTER_CLICK.remove(screen);
        ALLOW_SCROLL.remove(screen);
    }
}
