// Stand-in for Fabric API's KeyBindingHelper: the mods' key bindings, in registration order.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {

    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Adds the binding (once) and hands it back, so the caller keeps polling the same object. */
    public static synchronized class_304 registerKeyBinding(class_304 binding) {
        for (class_304 b : BINDINGS) {
            if (b == binding) {
                throw new IllegalArgumentException("key binding registered twice");
            }
        }
        BINDINGS.add(binding);
        return binding;
    }

    /** Host: every registered binding. */
    public static synchronized List<class_304> keyBindings() {
        return List.copyOf(BINDINGS);
    }
}
