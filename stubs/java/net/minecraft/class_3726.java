// Stand-in for Minecraft's collision context (class_3726): only passed through to shape queries here.
package net.minecraft;

public interface class_3726 {
    /** A context with no entity behind it. */
    class_3726 EMPTY = new class_3726() { };
}
