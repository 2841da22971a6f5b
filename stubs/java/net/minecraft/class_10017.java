// Stand-in for Minecraft's entity render state (class_10017): what an entity renderer extracts from
// the entity before submitting.
package net.minecraft;

public class class_10017 {

    /** Packed light; full brightness until extraction says otherwise. */
    public int field_61820 = 0xF000F0;

    // Filled by class_897's extraction; not read by the mod.
    public double x;
    public double y;
    public double z;
    public float shadowRadius;
    public boolean nameTagVisible;
}
