// Stand-in for Minecraft's block sound type (class_2498): the two sound types the callers give their blocks.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11547 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_22149 = new class_2498(1.0F, 1.0F);

    private final float volume;
    private final float pitch;

    public class_2498(final float volume, final float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    public float volume() {
        return volume;
    }

    public float pitch() {
        return pitch;
    }
}
