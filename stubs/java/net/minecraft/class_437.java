// Stand-in for Minecraft's screen (class_437): laid out by method_25426 for a GUI size, holds child widgets, draws
// them, reaches them with mouse, key and typed input by bounds and focus, ticks, and closes through method_25419.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_437 implements class_364, class_4068 {
    private static final int KEY_ESCAPE = 256;

    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;

    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> renderables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * Lays the screen out for a GUI size: drops the old widgets, runs method_25426, then fires Fabric's
     * screen-init event (as Fabric's hook into screen init does in the game).
     */
    public void init(class_310 minecraft, int width, int height) {
        this.field_22787 = minecraft;
        this.field_22793 = minecraft.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
        ScreenEvents.screenInitialised(minecraft, this, width, height);
    }

    /** A new GUI size lays the screen out again. */
    public void resize(class_310 minecraft, int width, int height) {
        init(minecraft, width, height);
    }

    protected void method_25426() {
    }

    /** Called when the screen stops being the current one. */
    public void removed() {
    }

    // ── widgets ───────────────────────────────────

    public <T extends class_364 & class_4068> T method_37063(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
        renderables.clear();
        method_25395(null);
    }

    public List<? extends class_364> method_25396() {
        return children;
    }

    /** The child that has focus, or null. */
    public class_364 focused() {
        return focused;
    }

    public void method_25395(class_364 child) {
        if (focused == child) return;
        if (focused != null) focused.setFocused(false);
        focused = child;
        if (child != null) child.setFocused(true);
    }

    protected void method_48265(class_364 child) {
        method_25395(child);
    }

    // ── drawing and ticking ───────────────────────

    /** Draws every renderable widget in the order added. */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_4068 r : List.copyOf(renderables)) {
            r.method_25394(graphics, mouseX, mouseY, delta);
        }
    }

    /** Dims whatever is behind the screen. */
    public void method_52752(class_332 graphics) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0x80101010);
    }

    public void method_25393() {
    }

    // ── closing ───────────────────────────────────

    public boolean method_25422() {
        return true;
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        if (field_22787 != null) field_22787.method_1507(null);
    }

    // ── input ─────────────────────────────────────

    /** Escape closes when method_25422 allows; other keys go to the focused child. */
    @Override
    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() == KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(key);
    }

    @Override
    public boolean charTyped(int codePoint) {
        return focused != null && focused.charTyped(codePoint);
    }

    /** The first child under the cursor that takes the click gets focus. */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : List.copyOf(children)) {
            if (child.isMouseOver(click.comp_4798(), click.comp_4799()) && child.method_25402(click, doubled)) {
                // A click that rebuilt the widgets leaves focus alone.
                if (children.contains(child)) method_25395(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(class_11909 click) {
        for (class_364 child : List.copyOf(children)) {
            if (child.isMouseOver(click.comp_4798(), click.comp_4799()) && child.mouseReleased(click)) return true;
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (class_364 child : List.copyOf(children)) {
            if (child.isMouseOver(mouseX, mouseY) && child.method_25401(mouseX, mouseY, scrollX, scrollY)) return true;
        }
        return false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return true;
    }
}
