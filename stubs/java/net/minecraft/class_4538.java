// Stand-in for Minecraft's level reader (class_4538): a block getter that fluids and blocks receive as their level.
package net.minecraft;

public interface class_4538 extends class_1922 {
}
