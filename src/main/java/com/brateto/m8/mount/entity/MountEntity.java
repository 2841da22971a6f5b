/*
 * Defines a GeckoLib-animated mob that keeps a model key, a skin id and an owner UUID string as
 * synced data, saves them under "MountModelKey", "MountSkin" and "MountOwner", and restores them
 * on load. On the server, only the matching owner can interact to ride it. Riders are placed at a
 * seat offset looked up in MountModelKeys by the model key, then scaled and turned by body yaw.
 * Damage is refused. The three data keys get their defaults in method_5693, before any accessor
 * reads them.
 */
package com.brateto.m8.mount.entity;

import com.brateto.m8.mount.MountModelKeys;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MountEntity extends class_1314 implements GeoEntity {

    /** Synced: MountModelKeys key for this mount (e.g. "beast"). */
    static final class_2940<String> DATA_MODEL_KEY =
            class_2945.method_12791(MountEntity.class, class_2943.field_13326);
    /** Synced: owner-chosen skin id; empty when none is set. */
    static final class_2940<String> DATA_SKIN =
            class_2945.method_12791(MountEntity.class, class_2943.field_13326);
    /** Synced: owner player UUID as String; empty = no owner. */
    static final class_2940<String> DATA_OWNER =
            class_2945.method_12791(MountEntity.class, class_2943.field_13326);

    /**
     * The same value serves as the synced default, as the setter's fallback for blank keys, and as
     * the load fallback.
     */
    public static final String DEFAULT_MODEL = "beast";

    /**
     * Created once per entity from this instance, and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public MountEntity(class_1299<? extends MountEntity> type, class_1937 level) {
        super(type, level);
        method_5684(true);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the class_1308 defaults and overrides five attributes. It returns the
        // builder itself, not a built attribute set.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23728, 0.5D)
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_47761, 1.0D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Every synced key must get a default here; reading an unregistered key would fail. The
        // load path in method_5749 uses these same defaults as its fallbacks.
        builder.method_56912(DATA_MODEL_KEY, DEFAULT_MODEL);
        builder.method_56912(DATA_SKIN, "");
        builder.method_56912(DATA_OWNER, "");
    }

    @Override
    protected void method_5959() {
        // The three goals are added at priorities 0, 1 and 2. The class_1361 goal is given the
        // player class and a range of 8.0f.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(2, new class_1376(this));
    }

    // ── Synced accessors (entity-level, via synched data) ──────────────────

    /** MountModelKeys key for this mount (e.g. "beast"). */
    public String getModelKey() {
        return this.field_6011.method_12789(DATA_MODEL_KEY);
    }

    public void setModelKey(String key) {
        // A null or blank key becomes DEFAULT_MODEL, so a key of "  " is stored as "beast" and
        // this setter never stores a blank key.
        this.field_6011.method_12778(DATA_MODEL_KEY, key == null || key.isBlank() ? DEFAULT_MODEL : key);
    }

    /** Owner-chosen skin id; empty string when none is set. */
    public String getSkin() {
        return this.field_6011.method_12789(DATA_SKIN);
    }

    public void setSkin(String skin) {
        this.field_6011.method_12778(DATA_SKIN, skin == null ? "" : skin);
    }

    public void setOwner(UUID owner) {
        // A null owner is stored as the empty string, which isOwner treats as matching no player.
        this.field_6011.method_12778(DATA_OWNER, owner != null ? owner.toString() : "");
    }

    public String getOwner() {
        return this.field_6011.method_12789(DATA_OWNER);
    }

    public boolean isOwner(UUID playerId) {
        String current = this.getOwner();
        // With no owner, isOwner returns false for every player, so method_5992 rejects everyone.
        // The match compares the UUID's toString form exactly.
        return playerId != null && !current.isEmpty() && current.equals(playerId.toString());
    }

    // ── Persistence ────────────────────────────────────────────────────────

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // Missing keys give the defaults of method_5693.
        setModelKey(input.method_71428("MountModelKey", DEFAULT_MODEL));
        setSkin(input.method_71428("MountSkin", ""));
        // The owner string is written directly, not through setOwner, so the saved text is
        // restored as-is, without being parsed as a UUID.
        this.field_6011.method_12778(DATA_OWNER, input.method_71428("MountOwner", ""));
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        // These key names must match the ones read in method_5749, or the values fall back to
        // their defaults after a reload.
        output.method_71469("MountModelKey", getModelKey());
        output.method_71469("MountSkin", getSkin());
        output.method_71469("MountOwner", getOwner());
    }

    // ── GeckoLib ───────────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The only controller is GeckoLib's default walk/idle controller.
        controllers.add(DefaultAnimations.genericWalkIdleController());
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    // ── Interaction ────────────────────────────────────────────────────────

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (this.method_73183().method_8608()) {
            // Client side: nothing to do here.
            return class_1269.field_5812;
        }
        // Server side.
        if (!this.isOwner(player.method_5667())) {
            return class_1269.field_5814; // FAIL: not the owner — reject.
        }
        // Owner: mount them directly via the generic vanilla ride path.
        if (this.method_31483() == null) {
            // This call is skipped when method_31483 returns non-null. The result is field_5812
            // whether or not the ride call runs.
            player.method_5804(this);
        }
        return class_1269.field_5812;
    }

    // ── Seat attachment via MountModelKeys ─────────────────────────────────

    /** Attach passengers at the model's seat, rotated by body yaw. */
    @Override
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        // Example: a seat of (0, 1.2, -0.5) with method_55693 at 2 becomes (0, 2.4, -1.0), then
        // turns by minus the body yaw in radians. A model key with no seat falls back to the
        // inherited attachment point.
        return MountModelKeys.seat(this.getModelKey())
                .map(seat -> new class_243(seat.x(), seat.y(), seat.z())
                        .method_1021(this.method_55693())
                        .method_1024(-this.field_6283 * 0.017453292f)) // 0.017453292f = PI/180
                .orElseGet(() -> super.method_52533(passenger, dimensions, scale));
    }

    // ── Overrides ──────────────────────────────────────────────────────────

    @Override
    public void method_5982() {
        // Intentionally empty.
    }

    @Override
    public boolean method_64397(class_3218 serverLevel, class_1282 source, float amount) {
        return false; // Takes no damage.
    }

    @Override
    public boolean method_31746() {
        return false;
    }
}
