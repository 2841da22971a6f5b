package com.brateto.m8.xp;

/**
 * Linear XP curve: xpForLevel(N) = N * 1000.
 */
public class XpCalculator {
    static final int MULTIPLIER = 1000;

    /** XP needed to reach the given level. Level 0 → 0. */
    public static long xpForLevel(int level) {
        // Widening to long before multiplying keeps large levels from overflowing int. Level 3
        // gives 3000.
        return (long) level * MULTIPLIER;
    }

    /** XP still needed to reach currentLevel+1, given current withinLevelXp. */
    public static long xpToNextLevel(int currentLevel, long withinLevelXp) {
        // For example, level 2 with 500 gives 3000 - 500 = 2500.
        return xpForLevel(currentLevel + 1) - withinLevelXp;
    }
}
