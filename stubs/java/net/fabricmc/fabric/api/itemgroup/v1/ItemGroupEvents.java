// Stand-in for Fabric API's ItemGroupEvents: one modify-entries event per creative tab key. The host
// builds a tab's entries by running that tab's listeners on a fresh entries object.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {

    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new LinkedHashMap<>();

    private ItemGroupEvents() {
    }

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> tab) {
        if (tab == null) {
            throw new NullPointerException("tab key");
        }
        return EVENTS.computeIfAbsent(tab, key -> new Event<>(listeners -> entries -> {
            for (ModifyEntries listener : listeners) {
                listener.modifyEntries(entries);
            }
        }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: the tabs that have listeners, in the order first asked for. */
    public static synchronized List<class_5321<class_1761>> tabs() {
        return List.copyOf(EVENTS.keySet());
    }

    /** Host: builds the tab's entries afresh (every call runs the listeners again). */
    public static List<class_1799> buildEntries(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        return entries.stacks();
    }
}
