// Stand-in for Minecraft's text colour (class_5251): a 24-bit RGB value.
package net.minecraft;

public final class class_5251 {
    private final int rgb;

    private class_5251(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    /** A colour from 0xRRGGBB; any alpha bits are dropped. */
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb);
    }

    /** Host: the 0xRRGGBB value. */
    public int getRgb() {
        return rgb;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 other && rgb == other.rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
