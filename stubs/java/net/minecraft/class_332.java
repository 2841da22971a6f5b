// Stand-in for Minecraft's GUI graphics (class_332): draws nothing, records every text, fill, outline, sprite,
// texture and item into standin.DrawLog with positions taken through the current pose (a JOML Matrix3x2fStack)
// and dropped when wholly outside the current scissor area.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import standin.DrawLog;

public class class_332 {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    /** Scissor areas in screen pixels, {x1, y1, x2, y2}; the top one is already intersected with those below. */
    private final Deque<float[]> scissors = new ArrayDeque<>();

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    // ── text ──────────────────────────────────────

    /** drawString with a shadow. */
    public void method_25303(class_327 font, String text, int x, int y, int color) {
        method_51433(font, text, x, y, color, true);
    }

    /** drawString; the shadow flag changes nothing in the log. */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return;
        // A colour whose alpha byte is 0 is not drawn at all.
        if ((color >>> 24) == 0) return;
        float[] a = point(x, y);
        float[] b = point(x + font.method_1727(text), y + font.field_2000);
        if (!visible(a, b)) return;
        DrawLog.add(new DrawLog.Entry("text", null, text, a[0], a[1], 0, b[0], b[1], 0, color, false));
    }

    /** A wrapped line from the font. */
    public void method_35720(class_327 font, class_5481 line, int x, int y, int color) {
        method_51433(font, line.getString(), x, y, color, true);
    }

    /** Text centred on centerX. */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.getString(), centerX, y, color);
    }

    /** A string centred on centerX. */
    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_25303(font, text, centerX - font.method_1727(text) / 2, y, color);
    }

    // ── shapes ────────────────────────────────────

    /** Fills the rectangle between two corners. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        float[] a = point(Math.min(x1, x2), Math.min(y1, y2));
        float[] b = point(Math.max(x1, x2), Math.max(y1, y2));
        if (!visible(a, b)) return;
        DrawLog.add(new DrawLog.Entry("fill", null, null, a[0], a[1], 0, b[0], b[1], 0, color, false));
    }

    /** A one-pixel horizontal line from x1 to x2 inclusive. */
    public void method_51738(int x1, int x2, int y, int color) {
        method_25294(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    /** A one-pixel outline around the rectangle at x, y of the given size. */
    public void method_73198(int x, int y, int width, int height, int color) {
        float[] a = point(x, y);
        float[] b = point(x + width, y + height);
        if (!visible(a, b)) return;
        DrawLog.add(new DrawLog.Entry("outline", null, null, a[0], a[1], 0, b[0], b[1], 0, color, false));
    }

    // ── sprites, textures, items ──────────────────

    /** A GUI sprite, stretched to the given size; its PNG lives under textures/gui/sprites/. */
    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        image("sprite", sprite, "assets/" + sprite.method_12836() + "/textures/gui/sprites/" + sprite.method_12832() + ".png",
                x, y, width, height);
    }

    /** A region of a texture (whose id is its full path, e.g. textures/gui/....png) drawn at x, y. */
    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        image("texture", texture, "assets/" + texture.method_12836() + "/" + texture.method_12832(), x, y, width, height);
    }

    /** An item stack as a 16×16 icon, logged by the item's registry id; missing as class_11659.itemMissing says. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) return;
        float[] a = point(x, y);
        float[] b = point(x + 16, y + 16);
        if (!visible(a, b)) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        boolean missing = id != null && class_11659.itemMissing(id);
        DrawLog.add(new DrawLog.Entry("item", String.valueOf(id), null, a[0], a[1], 0, b[0], b[1], 0, 0xFFFFFFFF, missing));
    }

    private void image(String kind, class_2960 id, String pngPath, int x, int y, int width, int height) {
        float[] a = point(x, y);
        float[] b = point(x + width, y + height);
        if (!visible(a, b)) return;
        DrawLog.texture(kind, id.toString(), pngPath, a[0], a[1], b[0] - a[0], b[1] - a[1], 0xFFFFFFFF);
    }

    // ── scissor ───────────────────────────────────

    /** Limits drawing to the rectangle between two corners until the matching method_44380. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        float[] a = point(x1, y1);
        float[] b = point(x2, y2);
        float[] area = {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])};
        float[] outer = scissors.peek();
        if (outer != null) {
            area = new float[]{Math.max(area[0], outer[0]), Math.max(area[1], outer[1]),
                    Math.min(area[2], outer[2]), Math.min(area[3], outer[3])};
        }
        scissors.push(area);
    }

    public void method_44380() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
    }

    // ── helpers ───────────────────────────────────

    private float[] point(float x, float y) {
        Vector2f v = pose.transformPosition(new Vector2f(x, y));
        return new float[]{v.x, v.y};
    }

    /** False when the box between a and b lies wholly outside the current scissor area. */
    private boolean visible(float[] a, float[] b) {
        float[] s = scissors.peek();
        if (s == null) return true;
        float minX = Math.min(a[0], b[0]), maxX = Math.max(a[0], b[0]);
        float minY = Math.min(a[1], b[1]), maxY = Math.max(a[1], b[1]);
        return maxX > s[0] && minX < s[2] && maxY > s[1] && minY < s[3];
    }
}
