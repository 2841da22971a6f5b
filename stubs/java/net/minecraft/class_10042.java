// Stand-in for Minecraft's living entity render state (class_10042): pitch and walk animation.
package net.minecraft;

public class class_10042 extends class_10017 {

    /** Head pitch in degrees. */
    public float field_53448;
    /** Walk animation position (limb swing). */
    public float field_53450;
    /** Walk animation speed (limb swing amount). */
    public float field_53451;
}
