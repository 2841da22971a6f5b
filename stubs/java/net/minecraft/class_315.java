// Stand-in for Minecraft's client options (class_315): the settings the HUD reads, such as the hidden-GUI flag.
package net.minecraft;

public class class_315 {
    /** True while the GUI is hidden (F1); HUD elements draw nothing then. */
    public boolean field_1842;
}
