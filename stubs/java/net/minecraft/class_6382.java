// Stand-in for Minecraft's narration output (class_6382): collects what a widget would narrate.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6382 {
    private final List<String> entries = new ArrayList<>();

    public void add(String narration) {
        entries.add(narration);
    }

    public List<String> entries() {
        return List.copyOf(entries);
    }
}
