// Stand-in for Minecraft's look-at-entity goal (class_1361): now and then turns a mob toward the nearest entity of a type in range.
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    private static final double START_CHANCE = 0.02;

    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private class_1297 target;
    private int lookTicks;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Minecraft's goal first takes the mob's current attack target when it has one; this stub
        // only searches for the nearest entity.
        if (mob.method_59922().method_43058() >= START_CHANCE) {
            return false;
        }
        target = nearest();
        return target != null;
    }

    @Override
    public boolean method_6266() {
        return target != null && !target.method_31481() && lookTicks > 0 && distanceSq(target) <= (double) range * range;
    }

    @Override
    public void method_6269() {
        lookTicks = 40 + mob.method_59922().method_43048(40);
    }

    @Override
    public void method_6270() {
        target = null;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (target == null) {
            return;
        }
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        double dy = target.method_23318() - mob.method_23318();
        // This sets yaw and pitch directly, so the mob faces the target within the tick;
        // Minecraft's goal aims the mob's look control instead.
        mob.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        lookTicks--;
    }

    public class_1297 target() {
        return target;
    }

    private class_1297 nearest() {
        if (!(mob.method_73183() instanceof class_3218 level)) {
            return null;
        }
        class_1297 best = null;
        double bestSq = (double) range * range;
        for (class_1297 e : level.method_8390(targetType, mob.method_5829().method_1014(range), e -> e != mob)) {
            double d = distanceSq(e);
            if (d <= bestSq && !e.method_31481()) {
                best = e;
                bestSq = d;
            }
        }
        return best;
    }

    private double distanceSq(class_1297 e) {
        double dx = e.method_23317() - mob.method_23317();
        double dy = e.method_23318() - mob.method_23318();
        double dz = e.method_23321() - mob.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }
}
