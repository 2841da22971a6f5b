// Stand-in for Fabric API's HudElementRegistry: the HUD's draw order. The game's own elements come
// first (they draw nothing here); a mod element attached before or after one is placed next to it,
// after any element attached to the same side of it earlier, so registration order is kept.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {

    /** One element with what was attached around it; vanilla elements have no HudElement here. */
    private static final class Node {
        final class_2960 id;
        final HudElement element;
        final List<Node> before = new ArrayList<>();
        final List<Node> after = new ArrayList<>();

        Node(class_2960 id, HudElement element) {
            this.id = id;
            this.element = element;
        }
    }

    private static final List<Node> TOP = new ArrayList<>();
    private static final Map<class_2960, Node> BY_ID = new LinkedHashMap<>();

    static {
        for (class_2960 id : VanillaHudElements.ALL) {
            Node node = new Node(id, null);
            TOP.add(node);
            BY_ID.put(id, node);
        }
    }

    private HudElementRegistry() {
    }

    public static synchronized void addLast(class_2960 id, HudElement element) {
        TOP.add(newNode(id, element));
    }

    public static synchronized void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
        anchor(beforeThis).before.add(newNode(id, element));
    }

    public static synchronized void attachElementAfter(class_2960 afterThis, class_2960 id, HudElement element) {
        anchor(afterThis).after.add(newNode(id, element));
    }

    private static Node anchor(class_2960 id) {
        Node node = BY_ID.get(id);
        if (node == null) {
            throw new IllegalArgumentException("no HUD element " + id + " to attach to");
        }
        return node;
    }

    private static Node newNode(class_2960 id, HudElement element) {
        if (id == null || element == null) {
            throw new NullPointerException("HUD element id and element are required");
        }
        if (BY_ID.containsKey(id)) {
            throw new IllegalArgumentException("HUD element " + id + " is already registered");
        }
        Node node = new Node(id, element);
        BY_ID.put(id, node);
        return node;
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: every element id (the game's and the mods'), in draw order. */
    public static synchronized List<class_2960> orderedIds() {
        List<class_2960> out = new ArrayList<>();
        for (Node node : TOP) {
            flatten(node, out, null);
        }
        return out;
    }

    /** Host: the mods' element ids, in draw order. */
    public static synchronized List<class_2960> modElementIds() {
        List<class_2960> out = new ArrayList<>();
        for (class_2960 id : orderedIds()) {
            if (BY_ID.get(id).element != null) {
                out.add(id);
            }
        }
        return out;
    }

    /** Host: the mod element registered under this id, or null (also for the game's own). */
    public static synchronized HudElement element(class_2960 id) {
        Node node = BY_ID.get(id);
        return node == null ? null : node.element;
    }

    /** Host: draws every mod element in order (the game's own draw nothing here). */
    public static void renderAll(class_332 context, class_9779 tickCounter) {
        List<HudElement> elements = new ArrayList<>();
        synchronized (HudElementRegistry.class) {
            for (Node node : TOP) {
                flatten(node, null, elements);
            }
        }
        for (HudElement element : elements) {
            element.render(context, tickCounter);
        }
    }

    private static void flatten(Node node, List<class_2960> ids, List<HudElement> elements) {
        for (Node b : node.before) {
            flatten(b, ids, elements);
        }
        if (ids != null) {
            ids.add(node.id);
        }
        if (elements != null && node.element != null) {
            elements.add(node.element);
        }
        for (Node a : node.after) {
            flatten(a, ids, elements);
        }
    }
}
