// Stand-in for Minecraft's rotation axes (class_7833): an axis turns an angle into a JOML rotation.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {

    /** Positive X axis. */
    class_7833 field_40714 = radians -> new Quaternionf().rotationX(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
