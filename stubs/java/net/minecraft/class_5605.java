// Stand-in for Minecraft's cube deformation (class_5605): how far a cube grows on each side.
package net.minecraft;

public record class_5605(float grow) {

    /** No growth. */
    public static final class_5605 field_27715 = new class_5605(0f);
}
