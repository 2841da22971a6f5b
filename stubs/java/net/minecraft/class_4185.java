// Stand-in for Minecraft's button (class_4185): a widget with a label that runs its press action when clicked
// while active; built through method_46430(...).method_46434(...).method_46431().
package net.minecraft;

public class class_4185 extends class_339 {
    private static final class_2960 SPRITE = class_2960.method_60655("minecraft", "widget/button");
    private static final class_2960 SPRITE_HOVER = class_2960.method_60655("minecraft", "widget/button_highlighted");
    private static final class_2960 SPRITE_DISABLED = class_2960.method_60655("minecraft", "widget/button_disabled");

    /** What a press does; handed the pressed button. */
    @FunctionalInterface
    public interface PressAction {
        void onPress(class_4185 button);
    }

    private final PressAction onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // No click sound is played here, unlike Minecraft, where a mouse press also plays the
        // button sound.
        onPress();
    }

    /** Enter or Space on a focused active button presses it. */
    @Override
    public boolean method_25404(class_11908 key) {
        int k = key.comp_4795();
        // This stub plays no click sound on a key press and has no visibility check, unlike
        // Minecraft, whose button plays its press sound and also requires the button to be visible
        // before running the action.
        if (field_22763 && method_25370() && (k == 257 || k == 32 || k == 335)) {
            onPress();
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        class_2960 sprite = !field_22763 ? SPRITE_DISABLED : method_25367() ? SPRITE_HOVER : SPRITE;
        graphics.method_52706(class_10799.field_56883, sprite, method_46426(), method_46427(), width, height);
        class_327 font = class_310.method_1551().field_1772;
        int color = field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0;
        graphics.method_27534(font, method_25369(), method_46426() + width / 2,
                method_46427() + (height - font.field_2000) / 2, color);
    }

    @Override
    protected void method_47399(class_6382 output) {
        method_37021(output);
    }

    /** Collects the label, action and bounds of a button. */
    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
