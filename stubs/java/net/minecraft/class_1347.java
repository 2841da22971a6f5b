// Stand-in for Minecraft's swim goal (class_1347): keeps a mob rising while it is in water.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    private static final double RISE_PER_TICK = 0.04;

    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        return mob.method_5799();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        mob.method_5814(mob.method_23317(), mob.method_23318() + RISE_PER_TICK, mob.method_23321());
    }
}
