// Stand-in for Minecraft's global position (class_4208): a block position in a named dimension.
package net.minecraft;

public record class_4208(class_5321<class_1937> dimension, class_2338 pos) {
}
