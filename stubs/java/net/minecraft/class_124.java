// Stand-in for Minecraft's chat formatting (class_124): the colour and style codes the mod uses.
package net.minecraft;

import org.jspecify.annotations.Nullable;

public enum class_124 {
    field_1065('6', 0xFFAA00),  // gold
    field_1080('7', 0xAAAAAA),  // gray
    field_1075('b', 0x55FFFF),  // aqua
    field_1076('d', 0xFF55FF),  // light purple
    field_1068('f', 0xFFFFFF),  // white
    field_1056('o', null),      // italic
    field_1070('r', null);      // reset

    private final char code;
    private final @Nullable Integer color;

    class_124(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    /** Host: the code character that follows the section sign. */
    public char getCode() {
        return code;
    }

    /** Host: the 0xRRGGBB colour, or null for a style code. */
    public @Nullable Integer getColorValue() {
        return color;
    }

    /** Host: whether this is a colour (as opposed to a style or reset). */
    public boolean isColor() {
        return color != null;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
