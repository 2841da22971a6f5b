// Stand-in for Fabric API's ScreenEvents: AFTER_INIT for every screen, and per-screen afterRender
// events. A screen's own events live as long as the screen and are reset each time it is initialised.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {

    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, w, h) -> {
        for (AfterInit listener : listeners) {
            listener.afterInit(client, screen, w, h);
        }
    });

    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER =
            Collections.synchronizedMap(new WeakHashMap<>());

    private ScreenEvents() {
    }

    public static Event<AfterRender> afterRender(class_437 screen) {
        return AFTER_RENDER.computeIfAbsent(screen, s -> new Event<>(listeners -> (scr, g, mouseX, mouseY, delta) -> {
            for (AfterRender listener : listeners) {
                listener.afterRender(scr, g, mouseX, mouseY, delta);
            }
        }));
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }

    // ── host ────────────────────────────────────────────────────────────────

    /**
     * Host, called once a screen's init has run: drops the listeners the screen collected on an
     * earlier init (its render and mouse events), then fires AFTER_INIT.
     */
    public static void screenInitialised(class_310 client, class_437 screen, int scaledWidth, int scaledHeight) {
        AFTER_RENDER.remove(screen);
        ScreenMouseEvents.reset(screen);
        AFTER_INIT.invoker().afterInit(client, screen, scaledWidth, scaledHeight);
    }

    /** Host, called after the screen has drawn itself: fires that screen's afterRender listeners. */
    public static void screenRendered(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta) {
        Event<AfterRender> event = AFTER_RENDER.get(screen);
        if (event != null) {
            event.invoker().afterRender(screen, drawContext, mouseX, mouseY, tickDelta);
        }
    }
}
