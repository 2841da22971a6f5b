// Stand-in for Minecraft's player abilities (class_1656): only the build permission the project reads and sets.
package net.minecraft;

public class class_1656 {
    /** Whether the player may place and break blocks. */
    public boolean field_7476 = true;
}
