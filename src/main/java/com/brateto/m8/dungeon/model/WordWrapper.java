package com.brateto.m8.dungeon.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks text into lines by character count, for HUD messages whose width is budgeted in
 * characters rather than pixels.
 */
public final class WordWrapper {
    private WordWrapper() {}

    /**
     * Lines of at most {@code maxChars} characters, broken at spaces. A word longer than the limit
     * is cut at the limit, and an explicit line break always starts a new line (an empty line
     * stays empty). Spaces at a break are dropped, since they would only shift the centred line.
     * A null text gives no lines; a limit below 1 is taken as 1.
     */
    public static List<String> wrap(String text, int maxChars) {
        List<String> lines = new ArrayList<>();
        if (text == null) return lines;
        int limit = Math.max(1, maxChars);
        // -1 keeps trailing empty lines, so "a\n" is two lines as written.
        for (String paragraph : text.split("\r?\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" +")) {
                if (word.isEmpty()) continue;
                // A word that fits neither on this line nor on a line of its own is cut into
                // pieces of the limit; the last piece carries on like an ordinary word.
                while (word.length() > limit) {
                    if (line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                    lines.add(word.substring(0, limit));
                    word = word.substring(limit);
                }
                if (line.length() == 0) {
                    line.append(word);
                } else if (line.length() + 1 + word.length() <= limit) {
                    line.append(' ').append(word);
                } else {
                    lines.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
