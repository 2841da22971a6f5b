// Stand-in for Minecraft's damage type (class_8110): the value that damage-type keys name.
package net.minecraft;

public record class_8110(String msgId) {
}
