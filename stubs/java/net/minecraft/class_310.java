// Stand-in for Minecraft's client (class_310): the singleton holding the local player, the client level, the
// interaction manager, the current screen, options, font, window, chat and toasts, and the client-thread task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();

    /** The local player, or null when not in a world. */
    public class_746 field_1724;
    /** The client level, or null when not in a world. */
    public class_1937 field_1687;
    /** The interaction manager (holds the game mode), or null when not in a world. */
    public class_636 field_1761;
    /** The current screen, or null when none is open. */
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();

    private final class_1041 window = new class_1041();
    private final class_374 toasts = new class_374();
    private final class_338 chat = new class_338();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    /** The last action-bar message shown to the player (method_7353 with overlay), or null. */
    public class_2561 overlayMessage;
    private int guiTicks;

    protected class_310() {}

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Queues a task for the client thread. Tasks run when runTasks is called, which tick() does first; they
     * do not run at once.
     */
    @Override
    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** Runs every queued task, including tasks queued while running, in order. */
    public void runTasks() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) return;
            task.run();
        }
    }

    /** Replaces the current screen: the old one is told it was removed, the new one is laid out for the GUI size. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null) old.removed();
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_374 method_1566() {
        return toasts;
    }

    public class_338 chat() {
        return chat;
    }

    public int guiTicks() {
        return guiTicks;
    }

    /** Changes the GUI-scaled size; the current screen is laid out again for it. */
    public void setGuiSize(int width, int height) {
        window.setGuiScaledSize(width, height);
        if (field_1755 != null) field_1755.resize(this, width, height);
    }

    /** One client tick of the GUI: queued tasks run, then the current screen ticks. */
    public void tick() {
        runTasks();
        guiTicks++;
        if (field_1755 != null) field_1755.method_25393();
    }

    /** Leaves the world: no player, level or game mode, no screen, no pending tasks, messages or toasts. */
    public void clearSession() {
        method_1507(null);
        field_1724 = null;
        field_1687 = null;
        field_1761 = null;
        overlayMessage = null;
        synchronized (tasks) {
            tasks.clear();
        }
        chat.clear();
        toasts.clear();
    }
}
