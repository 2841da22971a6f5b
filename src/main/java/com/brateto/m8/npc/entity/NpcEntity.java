/*
 * An NPC entity that keeps a texture path in tracked data, rebuilds its goals from an NpcBehavior,
 * and saves and restores texture, home position and behavior. applyBehavior is the single place
 * goals are installed, and both method_5959 and the read method route through it. homePos is
 * shared with the nested NpcWanderGoal, which reads it as the wander centre and fills it from
 * method_24515 when unset. Damage is let through only for one source type.
 */
package com.brateto.m8.npc.entity;

import com.brateto.m8.npc.NpcBehavior;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_8111;

public class NpcEntity extends class_1314 {

    /**
     * Registered against NpcEntity.class, so getTexturePath and setTexturePath go through
     * field_6011 rather than a plain field; its starting value is set in method_5693.
     */
    static final class_2940<String> DATA_TEXTURE =
            class_2945.method_12791(NpcEntity.class, class_2943.field_13326);

    /**
     * Used as the tracked default, as the read default for "NpcTexture", and as the replacement
     * for null or blank paths.
     */
    public static final String DEFAULT_TEXTURE = "brateto:entity/npc/default";

    /**
     * Null until applyBehavior runs; getBehavior substitutes a Stationary without storing it.
     */
    private NpcBehavior behavior;
    /**
     * Package-private so NpcWanderGoal can read and assign it directly; null means no home has
     * been set or loaded yet.
     */
    class_2338 homePos;

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.25);
    }

    public NpcEntity(class_1299<? extends NpcEntity> type, class_1937 level) {
        super(type, level);
        this.method_5684(true);
        this.method_5971();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_TEXTURE, DEFAULT_TEXTURE);
    }

    @Override
    protected void method_5959() {
        // When behavior is still null, the null fails both instanceof checks in applyBehavior and
        // the fallback goals are installed.
        applyBehavior(behavior);
    }

    public String getTexturePath() {
        return this.field_6011.method_12789(DATA_TEXTURE);
    }

    public void setTexturePath(String path) {
        // A blank value such as "  " is stored as DEFAULT_TEXTURE, so the tracked path is never
        // null or blank.
        this.field_6011.method_12778(DATA_TEXTURE, (path == null || path.isBlank()) ? DEFAULT_TEXTURE : path);
    }

    /** Anchor point used by NpcWanderGoal for radius calculations. May be null. */
    public class_2338 getHomePos() {
        return homePos;
    }

    public void setHomePos(class_2338 pos) {
        this.homePos = pos;
    }

    public NpcBehavior getBehavior() {
        // Because the substitute is not stored, behavior stays null and method_5652 writes
        // "STATIONARY" for it.
        return behavior != null ? behavior : new NpcBehavior.Stationary();
    }

    public void applyBehavior(NpcBehavior b) {
        this.behavior = b;
        // Every goal is removed before adding new ones; without this, a second call would keep the
        // previous behavior's goals alongside the new ones.
        this.field_6201.method_35113(g -> true);
        // The class_1347 goal sits at priority 0 in every branch, ahead of all behavior-specific
        // goals.
        this.field_6201.method_6277(0, new class_1347(this));
        if (b instanceof NpcBehavior.Wander w) {
            // Only fills a missing home, so a home that was set or loaded earlier stays the wander
            // centre.
            if (homePos == null) homePos = method_24515();
            field_6201.method_6277(1, new NpcWanderGoal(this, w.radius()));
            field_6201.method_6277(2, new class_1361(this, class_1657.class, 8f));
            field_6201.method_6277(3, new class_1376(this));
        } else if (b instanceof NpcBehavior.Patrol p && !p.waypoints().isEmpty()) {
            field_6201.method_6277(1, new NpcPatrolGoal(this, p.waypoints(), 0.5));
            field_6201.method_6277(2, new class_1361(this, class_1657.class, 4f));
        } else {
            // Stationary, unknown, or patrol without waypoints
            field_6201.method_6277(1, new class_1361(this, class_1657.class, 8f));
            field_6201.method_6277(2, new class_1376(this));
        }
    }

    // No despawn check.
    @Override
    public void method_5982() {
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    /**
     * Any other source returns false without reaching super, so nothing in the superclass handles
     * it.
     */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Only damage of this single type gets through.
        if (source.method_49708(class_8111.field_44869)) return super.method_64397(level, source, amount);
        return false;
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // Routed through setTexturePath so a blank stored value becomes DEFAULT_TEXTURE.
        setTexturePath(input.method_71428("NpcTexture", DEFAULT_TEXTURE));

        // Integer.MIN_VALUE marks an absent home: if "NpcHomeX" is missing, homePos keeps its
        // current value; if only X exists, Y defaults to 64 and Z to 0.
        int hx = input.method_71424("NpcHomeX", Integer.MIN_VALUE);
        if (hx != Integer.MIN_VALUE) {
            homePos = new class_2338(hx,
                    input.method_71424("NpcHomeY", 64),
                    input.method_71424("NpcHomeZ", 0));
        }

        String behaviorType = input.method_71428("NpcBehaviorType", "STATIONARY");
        NpcBehavior loaded = switch (behaviorType) {
            case "WANDER" -> {
                int r = input.method_71424("NpcBehaviorRadius", 8);
                // A missing radius gives 8; a stored 0 or negative radius yields Stationary
                // instead of a zero-radius wander.
                yield r > 0 ? new NpcBehavior.Wander(r) : new NpcBehavior.Stationary();
            }
            case "PATROL" -> {
                List<class_2338> wps = new ArrayList<>();
                // A missing count gives 0, producing Patrol with an empty list; applyBehavior then
                // installs the fallback goals, yet getBehavior still reports Patrol, so saving
                // writes "PATROL" with count 0.
                int count = input.method_71424("NpcWaypointCount", 0);
                for (int i = 0; i < count; i++) {
                    wps.add(new class_2338(
                            input.method_71424("NpcWpX" + i, 0),
                            input.method_71424("NpcWpY" + i, 0),
                            input.method_71424("NpcWpZ" + i, 0)));
                }
                yield new NpcBehavior.Patrol(wps);
            }
            // Missing or unrecognised type strings load as Stationary.
            default -> new NpcBehavior.Stationary();
        };
        // Applied after homePos is restored so the wander branch keeps the loaded home instead of
        // replacing it with the current position.
        applyBehavior(loaded);
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        output.method_71469("NpcTexture", getTexturePath());
        // Home keys are omitted when null; the read side detects this through the missing
        // "NpcHomeX".
        if (homePos != null) {
            output.method_71465("NpcHomeX", homePos.method_10263());
            output.method_71465("NpcHomeY", homePos.method_10264());
            output.method_71465("NpcHomeZ", homePos.method_10260());
        }
        // Switching on getBehavior means a null behavior falls to the default case and writes
        // "STATIONARY".
        switch (getBehavior()) {
            case NpcBehavior.Wander w -> {
                output.method_71469("NpcBehaviorType", "WANDER");
                output.method_71465("NpcBehaviorRadius", w.radius());
            }
            case NpcBehavior.Patrol p -> {
                output.method_71469("NpcBehaviorType", "PATROL");
                output.method_71465("NpcWaypointCount", p.waypoints().size());
                // Each waypoint's keys carry its index as a suffix, e.g. the second waypoint
                // becomes NpcWpX1, NpcWpY1, NpcWpZ1, matching the read loop bounded by
                // "NpcWaypointCount".
                for (int i = 0; i < p.waypoints().size(); i++) {
                    class_2338 wp = p.waypoints().get(i);
                    output.method_71465("NpcWpX" + i, wp.method_10263());
                    output.method_71465("NpcWpY" + i, wp.method_10264());
                    output.method_71465("NpcWpZ" + i, wp.method_10260());
                }
            }
            default -> output.method_71469("NpcBehaviorType", "STATIONARY");
        }
    }

    // -------------------------------------------------------------------------
    // NpcWanderGoal — random wander bounded by radius around homePos
    // -------------------------------------------------------------------------

    private static final class NpcWanderGoal extends class_1352 {

        /**
         * Passed to method_6337 for every wander target.
         */
        private static final double SPEED = 0.9;

        private final NpcEntity npc;
        private final int radius;
        /**
         * Counts down once per method_6264 call; set to 60 plus a draw from method_43048(80)
         * whenever the goal stops.
         */
        private int cooldown;

        NpcWanderGoal(NpcEntity npc, int radius) {
            this.npc = npc;
            this.radius = radius;
            this.cooldown = 0;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // With cooldown 3, the next three calls return false and the fourth returns true.
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            return true;
        }

        @Override
        public void method_6269() {
            // Covers a home cleared through setHomePos(null) after applyBehavior ran.
            if (npc.homePos == null) {
                npc.homePos = npc.method_24515();
            }
            pickTarget();
        }

        @Override
        public boolean method_6266() {
            return npc.method_5942().method_23966();
        }

        @Override
        public void method_6270() {
            npc.method_5942().method_6340();
            // Gives a pause before the next wander can start, so targets are not picked back to
            // back.
            cooldown = 60 + npc.method_59922().method_43048(80);
        }

        /**
         * Samples up to 10 polar offsets around the home block's centre, with the angle as a draw
         * times 2π and the distance as a draw times radius, keeping home Y. Home (10,64,-4),
         * radius 8, angle 0, dist 4 gives target (14.5, 64, -3.5). It stops at the first
         * method_6337 call returning true; if all 10 fail, nothing is started.
         */
        private void pickTarget() {
            class_5819 rng = npc.method_59922();
            for (int attempt = 0; attempt < 10; attempt++) {
                double angle = rng.method_43058() * 2.0 * Math.PI;
                double dist = rng.method_43058() * radius;
                double tx = npc.homePos.method_10263() + 0.5 + Math.cos(angle) * dist;
                double tz = npc.homePos.method_10260() + 0.5 + Math.sin(angle) * dist;
                if (npc.method_5942().method_6337(tx, npc.homePos.method_10264(), tz, SPEED)) {
                    return;
                }
            }
        }
    }
}
