// Stand-in for Minecraft's mob (class_1308): goal selector, navigation, persistence and despawn, mob interaction.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    /** The distance within which a player keeps a non-persistent mob from despawning. */
    private static final double DESPAWN_RANGE = 128.0;

    protected final class_1355 field_6201;
    protected final class_1408 field_6189;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        this.field_6201 = new class_1355();
        this.field_6189 = new class_1408(this);
        // Goals only run on the server, so a client copy never gets any.
        if (level == null || !level.method_8608()) {
            method_5959();
        }
    }

    /** Adds the mob's goals; called once from the constructor on the server. */
    protected void method_5959() {
    }

    /** Living attributes plus follow range. */
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717);
    }

    public class_1408 method_5942() {
        return field_6189;
    }

    public class_1355 goalSelector() {
        return field_6201;
    }

    /** Marks the mob as never despawning. */
    public void method_5971() {
        persistent = true;
    }

    public boolean isPersistent() {
        return persistent;
    }

    /** True when the mob never despawns even without persistence. */
    public boolean method_17326() {
        return false;
    }

    /** Whether a lead can be attached to the mob. */
    public boolean method_31746() {
        return true;
    }

    /** Removes the mob when it may despawn and no player is within range. */
    public void method_5982() {
        if (persistent || method_17326() || !(method_73183() instanceof class_3218 level)) {
            return;
        }
        if (level.method_8390(class_1657.class, method_5829().method_1014(DESPAWN_RANGE), p -> true).isEmpty()) {
            method_31472();
        }
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    /** The mob's own answer to a right-click. */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** On the server: despawn check, then the goals, then one navigation step. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481() || !(method_73183() instanceof class_3218)) {
            return;
        }
        method_5982();
        if (method_31481()) {
            return;
        }
        field_6201.tick();
        field_6189.tick();
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        persistent = input.method_71424("PersistenceRequired", persistent ? 1 : 0) != 0;
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        output.method_71465("PersistenceRequired", persistent ? 1 : 0);
    }
}
