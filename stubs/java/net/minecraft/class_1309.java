// Stand-in for Minecraft's living entity (class_1309): health, attributes, held items, body yaw.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> DATA_HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);

    /** Body yaw in degrees; seats turn with it. */
    public float field_6283;

    private final Map<class_1320, Double> attributes;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
        class_5132 defaults = class_5132.defaultsFor(type);
        if (defaults == null) {
            defaults = method_26827().method_26866();
        }
        this.attributes = new LinkedHashMap<>(defaults.baseValues());
        method_6033((float) method_6063());
    }

    /** The attributes every living entity has. */
    public static class_5132.class_5133 method_26827() {
        return class_5132.builder()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_47761);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_HEALTH, 1.0f);
    }

    // ── Attributes ───────────────────────────────────────────────────────────

    /** The attribute's value, or its default when this entity lacks it. */
    public double attributeValue(class_1320 attribute) {
        return attributes.getOrDefault(attribute, attribute.defaultValue());
    }

    public void setAttributeBase(class_1320 attribute, double value) {
        attributes.put(attribute, value);
    }

    // ── Health ──────────────────────────────────────────────────────────────

    public float method_6032() {
        return field_6011.method_12789(DATA_HEALTH);
    }

    public void method_6033(float health) {
        field_6011.method_12778(DATA_HEALTH, Math.max(0f, Math.min(method_6063(), health)));
    }

    public float method_6063() {
        return (float) attributeValue(class_5134.field_23716);
    }

    public boolean method_29504() {
        return method_6032() <= 0f;
    }

    public int method_6096() {
        return (int) Math.floor(attributeValue(class_5134.field_23724));
    }

    public float method_55693() {
        return 1.0f;
    }

    /** Takes the amount off the health; at zero the entity is removed. */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Unlike Minecraft's living entity, this stub takes the amount straight off health with no
        // armor, hurt cooldown or other reduction, and at zero health it removes the entity at
        // once instead of running its death handling.
        if (isInvulnerableToSource(source) || method_29504() || amount <= 0f) {
            return false;
        }
        method_6033(method_6032() - amount);
        if (method_29504()) {
            method_31472();
        }
        return true;
    }

    // ── Held items ──────────────────────────────────────────────────────────

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        class_1799 s = stack == null ? class_1799.field_8037 : stack;
        if (hand == class_1268.field_5808) {
            mainHand = s;
        } else {
            offHand = s;
        }
    }

    // ── Save and load ───────────────────────────────────────────────────────

    @Override
    protected void method_5749(class_11368 input) {
        method_6033((float) input.method_71422("Health", method_6032()));
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.method_71463("Health", method_6032());
    }
}
