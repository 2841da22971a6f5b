// Stand-in for Minecraft's font (class_327): fixed-width metrics — every character is CHAR_WIDTH pixels wide,
// a line is field_2000 pixels high — with width measuring, trimming and word wrapping by pixel width.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** Width of every character, in GUI pixels. */
    public static final int CHAR_WIDTH = 6;

    /** Line height in GUI pixels. */
    public final int field_2000 = 9;

    /** Width of a string: its code points times CHAR_WIDTH. */
    public int method_1727(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    /** The longest leading part of text that is at most maxWidth wide. */
    public String method_27523(String text, int maxWidth) {
        int fit = Math.max(0, maxWidth) / CHAR_WIDTH;
        int count = text.codePointCount(0, text.length());
        if (count <= fit) return text;
        return text.substring(0, text.offsetByCodePoints(0, fit));
    }

    /**
     * Wraps text into lines at most maxWidth wide: breaks at spaces where it can, splits a word that is
     * wider than a whole line, and keeps explicit line breaks. An empty text gives no lines.
     */
    public List<class_5481> method_1728(class_2561 text, int maxWidth) {
        List<class_5481> out = new ArrayList<>();
        for (String line : wrap(text.getString(), maxWidth)) {
            out.add(class_5481.of(line, text.getStyle()));
        }
        return out;
    }

    /** The wrapped lines as plain strings (method_1728 without the sequence type). */
    public List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text.isEmpty()) return lines;
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                int lineLen = line.codePointCount(0, line.length());
                int wordLen = word.codePointCount(0, word.length());
                if (lineLen > 0 && lineLen + 1 + wordLen <= perLine) {
                    line.append(' ').append(word);
                    continue;
                }
                if (lineLen > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                // A word wider than a whole line is cut into line-sized pieces.
                while (word.codePointCount(0, word.length()) > perLine) {
                    int cut = word.offsetByCodePoints(0, perLine);
                    lines.add(word.substring(0, cut));
                    word = word.substring(cut);
                }
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
