// Stand-in for Minecraft's goal selector (class_1355): starts goals by priority and free controls, ticks and stops them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1355 {
    private final List<Slot> slots = new ArrayList<>();
    private final Map<class_1352.class_4134, Slot> controlHolders = new EnumMap<>(class_1352.class_4134.class);
    private long ticks;

    /** Adds a goal; a lower priority number wins a shared control. */
    public void method_6277(int priority, class_1352 goal) {
        slots.add(new Slot(priority, goal));
        slots.sort(Comparator.comparingInt(s -> s.priority)); // stable: equal priorities keep their order
    }

    /** Removes the goals the filter accepts, stopping those that run. */
    public void method_35113(Predicate<class_1352> filter) {
        for (Slot s : new ArrayList<>(slots)) {
            if (filter.test(s.goal)) {
                if (s.running) {
                    stop(s);
                }
                slots.remove(s);
            }
        }
    }

    /**
     * One selector tick: stops goals that no longer continue, starts each waiting goal (by priority)
     * whose controls are free or held only by lower-priority goals, which it then displaces, and
     * ticks the running goals.
     */
    public void tick() {
        ticks++;
        for (Slot s : slots) {
            if (s.running && !s.goal.method_6266()) {
                stop(s);
            }
        }
        for (Slot s : new ArrayList<>(slots)) {
            if (s.running || !controlsAvailable(s) || !s.goal.method_6264()) {
                continue;
            }
            for (class_1352.class_4134 c : s.goal.method_6271()) {
                Slot holder = controlHolders.get(c);
                if (holder != null) {
                    stop(holder);
                }
            }
            for (class_1352.class_4134 c : s.goal.method_6271()) {
                controlHolders.put(c, s);
            }
            s.running = true;
            s.goal.method_6269();
        }
        for (Slot s : new ArrayList<>(slots)) {
            if (s.running && (s.goal.method_38846() || ticks % 2 == 0)) {
                s.goal.method_6268();
            }
        }
    }

    private boolean controlsAvailable(Slot s) {
        for (class_1352.class_4134 c : s.goal.method_6271()) {
            Slot holder = controlHolders.get(c);
            if (holder != null && holder.priority <= s.priority) {
                return false;
            }
        }
        return true;
    }

    private void stop(Slot s) {
        s.running = false;
        controlHolders.values().removeIf(h -> h == s);
        s.goal.method_6270();
    }

    public List<class_1352> goals() {
        List<class_1352> out = new ArrayList<>();
        for (Slot s : slots) {
            out.add(s.goal);
        }
        return out;
    }

    public List<class_1352> runningGoals() {
        List<class_1352> out = new ArrayList<>();
        for (Slot s : slots) {
            if (s.running) {
                out.add(s.goal);
            }
        }
        return out;
    }

    private static final class Slot {
        final int priority;
        final class_1352 goal;
        boolean running;

        Slot(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
