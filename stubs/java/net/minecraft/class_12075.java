// Stand-in for Minecraft's camera render state (class_12075): the camera's orientation for submits.
package net.minecraft;

import org.joml.Quaternionf;

public class class_12075 {

    /** Camera orientation; applying it to a pose makes a quad face the camera. */
    public Quaternionf field_63081 = new Quaternionf();
}
