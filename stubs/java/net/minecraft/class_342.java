// Stand-in for Minecraft's edit box (class_342): a one-line text field with a cursor, a maximum length, a hint
// shown while empty, and a responder told of every change; typed characters and editing keys reach it while focused.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private static final int KEY_BACKSPACE = 259;
    private static final int KEY_DELETE = 261;
    private static final int KEY_RIGHT = 262;
    private static final int KEY_LEFT = 263;
    private static final int KEY_HOME = 268;
    private static final int KEY_END = 269;

    private final class_327 font;
    private String value = "";
    private int cursor;
    private int maxLength = 32;
    private boolean bordered = true;
    private int textColor = 0xFFE0E0E0;
    private class_2561 hint;
    private Consumer<String> responder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String method_1882() {
        return value;
    }

    /** Sets the text, cut to the maximum length; the cursor goes to the end. */
    public void method_1852(String text) {
        String next = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = next.length();
        change(next);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            change(value.substring(0, maxLength));
            cursor = Math.min(cursor, value.length());
        }
    }

    public void method_1858(boolean bordered) {
        this.bordered = bordered;
    }

    public void method_1868(int color) {
        this.textColor = color;
    }

    public void method_47404(class_2561 hint) {
        this.hint = hint;
    }

    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    /** Moves the cursor to the end; select is ignored (the stand-in keeps no selection). */
    public void method_1872(boolean select) {
        cursor = value.length();
    }

    public int cursor() {
        return cursor;
    }

    @Override
    public boolean charTyped(int codePoint) {
        if (!method_25370() || !field_22763 || Character.isISOControl(codePoint)) return false;
        insert(new String(Character.toChars(codePoint)));
        return true;
    }

    /** Inserts text at the cursor, as far as the maximum length allows. */
    public void insert(String text) {
        int room = maxLength - value.length();
        if (room <= 0) return;
        String add = text.length() > room ? text.substring(0, room) : text;
        String next = value.substring(0, cursor) + add + value.substring(cursor);
        cursor += add.length();
        change(next);
    }

    @Override
    public boolean method_25404(class_11908 key) {
        if (!method_25370()) return false;
        switch (key.comp_4795()) {
            case KEY_BACKSPACE -> {
                if (cursor > 0) {
                    String next = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                    change(next);
                }
            }
            case KEY_DELETE -> {
                if (cursor < value.length()) change(value.substring(0, cursor) + value.substring(cursor + 1));
            }
            case KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            case KEY_HOME -> cursor = 0;
            case KEY_END -> cursor = value.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    /** A click inside focuses the box (the screen sets focus) and puts the cursor at the end. */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() != 0 || !isMouseOver(click.comp_4798(), click.comp_4799())) return false;
        cursor = value.length();
        return true;
    }

    private void change(String next) {
        if (next.equals(value)) return;
        value = next;
        if (responder != null) responder.accept(next);
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        if (bordered) {
            graphics.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
            graphics.method_25294(x, y, x + width, y + height, 0xFF000000);
        }
        int textX = bordered ? x + 4 : x;
        int textY = bordered ? y + (height - 8) / 2 : y;
        if (value.isEmpty() && hint != null && !method_25370()) {
            graphics.method_25303(font, hint.getString(), textX, textY, 0xFF707070);
        } else {
            // Only the part that fits the box is shown.
            String shown = font.method_27523(value, bordered ? width - 8 : width);
            graphics.method_25303(font, shown, textX, textY, textColor);
        }
        if (method_25370()) {
            int cursorX = textX + font.method_1727(value.substring(0, Math.min(cursor, value.length())));
            graphics.method_25294(cursorX, textY - 1, cursorX + 1, textY + font.field_2000, textColor);
        }
    }

    @Override
    protected void method_47399(class_6382 output) {
        output.add(method_25369().getString() + ": " + value);
    }
}
