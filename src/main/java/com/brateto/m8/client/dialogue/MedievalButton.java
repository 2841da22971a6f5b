/*
 * Runs the Runnable given to the constructor on click, which lets DialogueScreen bind each button
 * to its option index. The sprite and label colour are picked on every render from the active flag
 * and hover state. Narration supplies only the default widget message.
 */
package com.brateto.m8.client.dialogue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Medieval-themed button that draws a frame sprite with the label centered
 * inside. Uses the highlighted sprite and a lighter label when hovered, and the
 * disabled sprite when inactive.
 *
 * <p>Sprites are referenced below by sprite id under {@code brateto:dialogue/}.
 */
@Environment(EnvType.CLIENT)
public class MedievalButton extends class_339 {
    private static class_2960 sprite(String name) {
        return class_2960.method_60655("brateto", "dialogue/" + name);
    }

    private static final class_2960 SPRITE          = sprite("button");
    private static final class_2960 SPRITE_HOVER    = sprite("button_highlighted");
    private static final class_2960 SPRITE_DISABLED = sprite("button_disabled");

    private static final int LABEL_COLOR        = 0xFFF2E4C4;
    private static final int LABEL_COLOR_HOVER  = 0xFFFFF6D8;

    private final Runnable onPress;

    public MedievalButton(int x, int y, int w, int h, class_2561 message, Runnable onPress) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The inactive state takes priority over hover, so a disabled button never shows the
        // highlighted sprite; the chosen sprite is drawn over the button's full bounds.
        class_2960 tex = !this.field_22763 ? SPRITE_DISABLED
            : this.method_25367() ? SPRITE_HOVER
            : SPRITE;
        graphics.method_52706(class_10799.field_56883, tex, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364());

        // The brighter label needs the button to be both active and hovered; a hovered disabled
        // button keeps LABEL_COLOR.
        int labelColor = this.field_22763 && this.method_25367() ? LABEL_COLOR_HOVER
            : LABEL_COLOR;
        // Vertical centering uses integer division. A 20-pixel button with a 9-pixel font gives
        // (20 - 9) / 2 = 5, so the label starts 5 pixels below the top.
        int textY = this.method_46427() + (this.method_25364() - class_310.method_1551().field_1772.field_2000) / 2;
        graphics.method_27534(
            class_310.method_1551().field_1772,
            this.method_25369(),
            this.method_46426() + this.method_25368() / 2,
            textY,
            labelColor);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // Runs onPress on every click this method receives, without looking at the double-click
        // flag.
        onPress.run();
    }

    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }
}
