/*
 * Models an NPC's movement as one of three immutable records: standing still, wandering within a
 * positive radius, or patrolling a fixed list of waypoints.
 */
package com.brateto.m8.npc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;

/** Movement behavior for an NPC. */
public sealed interface NpcBehavior {
    record Stationary() implements NpcBehavior {}
    record Wander(int radius) implements NpcBehavior {
        public Wander {
            // Zero or a negative radius is rejected at construction, so Wander(0) throws.
            if (radius <= 0) throw new IllegalArgumentException("Wander radius must be > 0, got: " + radius);
        }
    }
    record Patrol(List<class_2338> waypoints) implements NpcBehavior {
        /**
         * List.copyOf makes the waypoints unmodifiable and throws on a null list or a null
         * element.
         */
        public Patrol { waypoints = List.copyOf(waypoints); }
        /**
         * Builds a new Patrol with the position appended and leaves this one unchanged.
         */
        public Patrol withWaypointAdded(class_2338 pos) {
            List<class_2338> updated = new ArrayList<>(waypoints);
            updated.add(pos);
            return new Patrol(updated);
        }
        public Patrol cleared() { return new Patrol(List.of()); }
    }
}
