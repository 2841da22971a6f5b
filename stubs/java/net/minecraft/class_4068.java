// Stand-in for Minecraft's renderable (class_4068): anything a screen draws each frame.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 graphics, int mouseX, int mouseY, float delta);
}
