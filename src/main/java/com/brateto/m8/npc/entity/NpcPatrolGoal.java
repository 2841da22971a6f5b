package com.brateto.m8.npc.entity;

import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_2338;

/**
 * Patrol goal: walks through a fixed list of block-position waypoints in order,
 * looping back to the first when it reaches the last. A waypoint is considered
 * reached when the entity is within 1.5 blocks horizontally.
 *
 * <p>An empty {@code waypoints} list means this goal never activates.
 */
public final class NpcPatrolGoal extends class_1352 {

    private static final double ARRIVAL_RADIUS_SQ = 1.5 * 1.5;

    private final NpcEntity npc;
    private final List<class_2338> waypoints;
    private final double speed;
    private int currentIndex = 0;

    public NpcPatrolGoal(NpcEntity npc, List<class_2338> waypoints, double speed) {
        this.npc = npc;
        this.waypoints = List.copyOf(waypoints);
        this.speed = speed;
    }

    @Override
    public boolean method_6264() {
        return !waypoints.isEmpty();
    }

    @Override
    public boolean method_6266() {
        return method_6264();
    }

    @Override
    public void method_6269() {
        moveToCurrentWaypoint();
    }

    @Override
    public void method_6268() {
        class_2338 target = waypoints.get(currentIndex);
        double dx = npc.method_23317() - target.method_10263();
        double dz = npc.method_23321() - target.method_10260();
        if (dx * dx + dz * dz <= ARRIVAL_RADIUS_SQ) {
            currentIndex = (currentIndex + 1) % waypoints.size();
            moveToCurrentWaypoint();
        }
    }

    @Override
    public boolean method_38846() {
        return true; // needs to check arrival each tick, not just on start
    }

    private void moveToCurrentWaypoint() {
        class_2338 wp = waypoints.get(currentIndex);
        npc.method_5942().method_6337(wp.method_10263() + 0.5, wp.method_10264(), wp.method_10260() + 0.5, speed);
    }
}
