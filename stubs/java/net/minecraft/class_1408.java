// Stand-in for Minecraft's mob navigation (class_1408): a straight walk toward a target point, one step per tick.
package net.minecraft;

public class class_1408 {
    private static final double ARRIVED = 1.0e-3;

    protected final class_1308 mob;
    private boolean moving;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /** Starts walking to the point; the stand-in has no obstacles, so any finite point is reachable. */
    public boolean method_6337(double x, double y, double z, double speed) {
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || speed <= 0) {
            return false;
        }
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
        return true;
    }

    /** True while a walk is in progress. */
    public boolean method_23966() {
        return moving;
    }

    public void method_6340() {
        moving = false;
    }

    public double targetX() {
        return targetX;
    }

    public double targetY() {
        return targetY;
    }

    public double targetZ() {
        return targetZ;
    }

    /** Moves the mob by speed times its movement-speed attribute, facing the way it walks. */
    public void tick() {
        if (!moving) {
            return;
        }
        double dx = targetX - mob.method_23317();
        double dy = targetY - mob.method_23318();
        double dz = targetZ - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speed * mob.attributeValue(class_5134.field_23719);
        if (dx * dx + dz * dz > ARRIVED * ARRIVED) {
            float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
            mob.method_36456(yaw);
            mob.field_6283 = yaw;
        }
        if (dist <= Math.max(step, ARRIVED)) {
            mob.method_5814(targetX, targetY, targetZ);
            moving = false;
            return;
        }
        double f = step / dist;
        mob.method_5814(mob.method_23317() + dx * f, mob.method_23318() + dy * f, mob.method_23321() + dz * f);
    }
}
