// Stand-in for Minecraft's text style (class_2583): an immutable colour, bold and italic; unset parts fall back to the style around it.
package net.minecraft;

import org.jspecify.annotations.Nullable;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    private final @Nullable class_5251 color;
    private final @Nullable Boolean bold;
    private final @Nullable Boolean italic;

    private class_2583(@Nullable class_5251 color, @Nullable Boolean bold, @Nullable Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public class_2583 method_27703(@Nullable class_5251 color) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10982(@Nullable Boolean bold) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10978(@Nullable Boolean italic) {
        return new class_2583(color, bold, italic);
    }

    // ---- host ----

    public @Nullable class_5251 getColor() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public boolean isItalic() {
        return Boolean.TRUE.equals(italic);
    }

    public boolean isEmpty() {
        return color == null && bold == null && italic == null;
    }

    /** This style with every part it leaves unset taken from parent. */
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(
                color != null ? color : parent.color,
                bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic);
    }

    /** This style with a formatting code applied: a colour sets the colour, italic sets italic, reset clears all. */
    public class_2583 withFormatting(class_124 formatting) {
        if (formatting == class_124.field_1070) return field_24360;
        if (formatting.isColor()) return method_27703(class_5251.method_27717(formatting.getColorValue()));
        if (formatting == class_124.field_1056) return method_10978(true);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 other && Objects.equals(color, other.color)
                && Objects.equals(bold, other.bold) && Objects.equals(italic, other.italic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + "}";
    }
}
