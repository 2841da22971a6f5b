// Stand-in for Minecraft's level accessor (class_1936): a level reader that fluids are handed when they change blocks.
package net.minecraft;

public interface class_1936 extends class_4538 {
}
