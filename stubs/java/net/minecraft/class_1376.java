// Stand-in for Minecraft's look-around goal (class_1376): now and then an idle mob turns toward a random heading.
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private static final double START_CHANCE = 0.02;
    private static final float TURN_PER_TICK = 10f;

    private final class_1308 mob;
    private float targetYaw;
    private int lookTicks;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return mob.method_59922().method_43058() < START_CHANCE;
    }

    @Override
    public boolean method_6266() {
        return lookTicks > 0;
    }

    @Override
    public void method_6269() {
        targetYaw = (float) (mob.method_59922().method_43058() * 360.0 - 180.0);
        lookTicks = 20 + mob.method_59922().method_43048(20);
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        float diff = wrap(targetYaw - mob.method_36454());
        float turn = Math.max(-TURN_PER_TICK, Math.min(TURN_PER_TICK, diff));
        // This stub turns the mob's yaw by at most ten degrees a tick; Minecraft's goal aims the
        // look control at a point in that direction instead.
        mob.method_36456(wrap(mob.method_36454() + turn));
        lookTicks--;
    }

    private static float wrap(float degrees) {
        float d = degrees % 360f;
        if (d >= 180f) {
            d -= 360f;
        }
        if (d < -180f) {
            d += 360f;
        }
        return d;
    }
}
