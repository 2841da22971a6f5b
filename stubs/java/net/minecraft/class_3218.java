// Stand-in for Minecraft's server level (class_3218): the integrated server's level, with game rules and particles sent to players.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_3218 extends class_1937 {

    /** Particles sent to one player; nothing draws them. */
    public record SentParticles(class_3222 player, Object particle, boolean overrideLimiter, boolean alwaysShow,
                                double x, double y, double z, int count,
                                double xDist, double yDist, double zDist, double speed) { }

    private final class_1928 gameRules = new class_1928();
    private final List<SentParticles> particles = new ArrayList<>();

    public class_3218(final class_5321<class_1937> dimension) {
        super(dimension, false);
    }

    public class_3218() {
        this(class_1937.field_25179);
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    /** Sends {@code count} particles to {@code player}; recorded, and true when the player is in this level. */
    public <T> boolean method_14166(final class_3222 player, final T particle, final boolean overrideLimiter,
                                    final boolean alwaysShow, final double x, final double y, final double z,
                                    final int count, final double xDist, final double yDist, final double zDist,
                                    final double speed) {
        if (player.method_73183() != this) {
            return false;
        }
        particles.add(new SentParticles(player, particle, overrideLimiter, alwaysShow, x, y, z, count,
                xDist, yDist, zDist, speed));
        return true;
    }

    /** Host: particles sent so far, oldest first. */
    public List<SentParticles> sentParticles() {
        return Collections.unmodifiableList(particles);
    }
}
