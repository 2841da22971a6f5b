// Stand-in for Minecraft's delta tracker (class_9779): the partial tick handed to HUD elements.
package net.minecraft;

public class class_9779 {
    private final float partialTick;

    public class_9779(float partialTick) {
        this.partialTick = partialTick;
    }

    public float partialTick() {
        return partialTick;
    }
}
