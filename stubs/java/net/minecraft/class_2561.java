// Stand-in for Minecraft's text component (class_2561): literal or translatable text with a style; getString gives the plain text.
package net.minecraft;

public interface class_2561 {
    /** Literal text. */
    static class_5250 method_43470(String text) {
        return class_5250.literal(text);
    }

    /** Text looked up by translation key in the en_us language files on the class path; the key itself when absent. */
    static class_5250 method_43471(String key) {
        return class_5250.translatable(key);
    }

    /** Host: the plain text, translated. */
    String getString();

    /** Host: the style of this text. */
    class_2583 getStyle();
}
