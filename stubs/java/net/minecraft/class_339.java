// Stand-in for Minecraft's widget base (class_339): a rectangle with a message, an active flag, hover and focus,
// that draws through method_48579 and is clicked through method_25348 when the left button lands inside it.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    private final int x;
    private final int y;
    protected int width;
    protected int height;
    private final class_2561 message;
    /** An inactive widget is drawn but takes no clicks. */
    public boolean field_22763 = true;
    private boolean hovered;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Records hover for this frame, then draws the widget. */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        method_48579(graphics, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 output);

    /** The default narration: the widget's message. */
    protected void method_37021(class_6382 output) {
        output.add(message.getString());
    }

    /** A left click inside an active widget reaches method_25348. */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!field_22763 || click.method_74245() != 0 || !isMouseOver(click.comp_4798(), click.comp_4799())) {
            return false;
        }
        method_25348(click, doubled);
        return true;
    }

    /** Called for a left click inside the active widget. */
    public void method_25348(class_11909 click, boolean doubled) {
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean method_25367() {
        return hovered;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public class_2561 method_25369() {
        return message;
    }
}
