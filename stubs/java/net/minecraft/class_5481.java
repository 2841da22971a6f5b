// Stand-in for Minecraft's formatted character sequence (class_5481): one wrapped line of text with its style, as the font hands it to drawing.
package net.minecraft;

public interface class_5481 {
    /** Host: the line's characters. */
    String getString();

    /** Host: the line's style. */
    class_2583 getStyle();

    /** Host: a line of text in a style. */
    static class_5481 of(String text, class_2583 style) {
        return new Line(text, style);
    }

    /** Host: a line of plain text. */
    static class_5481 of(String text) {
        return new Line(text, class_2583.field_24360);
    }

    record Line(String text, class_2583 style) implements class_5481 {
        public Line {
            java.util.Objects.requireNonNull(text, "text");
            java.util.Objects.requireNonNull(style, "style");
        }

        @Override
        public String getString() {
            return text;
        }

        @Override
        public class_2583 getStyle() {
            return style;
        }
    }
}
