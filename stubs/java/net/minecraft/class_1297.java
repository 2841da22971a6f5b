// Stand-in for Minecraft's entity (class_1297): id, UUID, position, rotation, level, synced data, riding, save and load, damage and interaction hooks, tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private static final class_2940<Integer> DATA_AIR = class_2945.method_12791(class_1297.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_NO_GRAVITY = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> DATA_NAME_VISIBLE = class_2945.method_12791(class_1297.class, class_2943.field_13323);

    private static final int MAX_AIR = 300;

    private final class_1299<?> type;
    private final class_1937 level;
    private int id;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean invulnerable;
    private boolean removed;
    private boolean touchingWater;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();

    /** Synced values; subclasses declare their keys and defaults in method_5693. */
    protected final class_2945 field_6011;
    /** When set the entity ignores block collision. */
    public boolean field_5960;
    /** Ticks lived. */
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
        this.id = NEXT_ID.incrementAndGet();
        this.uuid = UUID.randomUUID();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        builder.method_56912(DATA_AIR, MAX_AIR);
        builder.method_56912(DATA_NO_GRAVITY, false);
        builder.method_56912(DATA_NAME_VISIBLE, false);
        method_5693(builder);
        this.field_6011 = builder.method_56916();
    }

    /** Declares this class's synced keys with their defaults. */
    protected abstract void method_5693(class_2945.class_9222 builder);

    /** Reads the subclass's saved fields. */
    protected abstract void method_5749(class_11368 input);

    /** Writes the subclass's saved fields. */
    protected abstract void method_5652(class_11372 output);

    /** Applies damage on the server; true when it took effect. */
    public abstract boolean method_64397(class_3218 level, class_1282 source, float amount);

    // ── Identity ─────────────────────────────────────────────────────────────

    public int method_5628() {
        return id;
    }

    /** The client copy takes the server's id. */
    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_73183() {
        return level;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public class_5819 method_59922() {
        return random;
    }

    // ── Position and rotation ───────────────────────────────────────────────

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        for (class_1297 p : passengers) {
            positionPassenger(p);
        }
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = Math.max(-90f, Math.min(90f, pitch));
    }

    /** The box the type's dimensions span around the position (feet at y). */
    public class_238 method_5829() {
        class_4048 d = type.method_18386();
        double half = d.field_18067 / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + d.field_18068, z + half);
    }

    // ── Flags ───────────────────────────────────────────────────────────────

    public void method_5875(boolean noGravity) {
        field_6011.method_12778(DATA_NO_GRAVITY, noGravity);
    }

    public boolean method_5740() {
        return field_6011.method_12789(DATA_NO_GRAVITY);
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public int method_5669() {
        return field_6011.method_12789(DATA_AIR);
    }

    public void method_5855(int air) {
        field_6011.method_12778(DATA_AIR, air);
    }

    public int method_5748() {
        return MAX_AIR;
    }

    public boolean method_5807() {
        return field_6011.method_12789(DATA_NAME_VISIBLE);
    }

    public void method_5880(boolean visible) {
        field_6011.method_12778(DATA_NAME_VISIBLE, visible);
    }

    /** Whether a player's crosshair can target this entity. */
    public boolean method_5863() {
        return false;
    }

    /** Whether other entities push this one. */
    public boolean method_5732() {
        return false;
    }

    /** Whether this entity's box blocks others. */
    public boolean method_5851() {
        return false;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    /** Set by the driver; the stand-in level has no fluid physics. */
    public void setTouchingWater(boolean touchingWater) {
        this.touchingWater = touchingWater;
    }

    // ── Removal ─────────────────────────────────────────────────────────────

    public boolean method_31481() {
        return removed;
    }

    /** Removes the entity: it stops riding, drops its passengers, and the level leaves it out. */
    public void method_31472() {
        removed = true;
        method_5848();
        for (class_1297 p : new ArrayList<>(passengers)) {
            p.method_5848();
        }
    }

    // ── Damage and interaction ──────────────────────────────────────────────

    /**
     * Damage entry point for the driver: on the server it hands the source to method_64397, which
     * the project's entities override; on the client nothing happens.
     */
    public boolean hurt(class_1282 source, float amount) {
        if (removed || !(level instanceof class_3218 serverLevel)) {
            return false;
        }
        return method_64397(serverLevel, source, amount);
    }

    /** Invulnerable entities take only the kill-command damage. */
    protected boolean isInvulnerableToSource(class_1282 source) {
        return removed || (invulnerable && !source.method_49708(class_8111.field_44869));
    }

    /** A player's right-click on this entity. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    // ── Riding ──────────────────────────────────────────────────────────────

    /** Mounts {@code vehicle}; refused for itself, when already riding it, or when it is removed. */
    public boolean method_5804(class_1297 vehicle) {
        if (vehicle == null || vehicle == this || vehicle == this.vehicle || vehicle.removed) {
            return false;
        }
        for (class_1297 v = vehicle.vehicle; v != null; v = v.vehicle) {
            if (v == this) {
                return false;
            }
        }
        method_5848();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionPassenger(this);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public List<class_1297> method_5685() {
        return Collections.unmodifiableList(passengers);
    }

    /** The first passenger, or null. */
    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** Where a passenger sits, relative to this entity's position: on top of its box by default. */
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        return new class_243(0.0, dimensions.field_18068 * scale, 0.0);
    }

    private void positionPassenger(class_1297 passenger) {
        float scale = this instanceof class_1309 living ? living.method_55693() : 1.0f;
        class_243 seat = method_52533(passenger, type.method_18386(), scale);
        passenger.method_5814(x + seat.field_1352, y + seat.field_1351, z + seat.field_1350);
    }

    // ── Tick ────────────────────────────────────────────────────────────────

    public void method_5773() {
        field_6012++;
        if (vehicle != null && vehicle.removed) {
            method_5848();
        }
    }

    // ── Save and load ───────────────────────────────────────────────────────

    /** Writes the entity's type id, then its data. */
    public void saveWithId(class_11372 output) {
        if (type.key() != null) {
            output.method_71469("id", type.key().method_29177().toString());
        }
        method_5647(output);
    }

    /** Writes the common fields, then the subclass's through method_5652. */
    public void method_5647(class_11372 output) {
        output.method_71463("PosX", x);
        output.method_71463("PosY", y);
        output.method_71463("PosZ", z);
        output.method_71463("Yaw", yaw);
        output.method_71463("Pitch", pitch);
        output.method_71469("UUID", uuid.toString());
        output.method_71465("Air", method_5669());
        output.method_71465("NoGravity", method_5740() ? 1 : 0);
        output.method_71465("Invulnerable", invulnerable ? 1 : 0);
        output.method_71465("CustomNameVisible", method_5807() ? 1 : 0);
        method_5652(output);
    }

    /** Reads what method_5647 wrote; a missing key keeps the current value. */
    public void method_5651(class_11368 input) {
        method_5814(input.method_71422("PosX", x), input.method_71422("PosY", y), input.method_71422("PosZ", z));
        method_36456((float) input.method_71422("Yaw", yaw));
        method_36457((float) input.method_71422("Pitch", pitch));
        String savedUuid = input.method_71428("UUID", "");
        if (!savedUuid.isEmpty()) {
            uuid = UUID.fromString(savedUuid);
        }
        method_5855(input.method_71424("Air", method_5669()));
        method_5875(input.method_71424("NoGravity", method_5740() ? 1 : 0) != 0);
        invulnerable = input.method_71424("Invulnerable", invulnerable ? 1 : 0) != 0;
        method_5880(input.method_71424("CustomNameVisible", method_5807() ? 1 : 0) != 0);
        method_5749(input);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", " + type + ", " + x + ", " + y + ", " + z + "]";
    }
}
