/*
 * Keeps client-side XP state in static fields. set replaces the current xp and level, and onGain
 * stores the latest gained and toNext amounts with their arrival time. The getters then read all
 * of this back.
 */
package com.brateto.m8.xp;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class XpClientManager {
    /**
     * Every field starts at zero until set or onGain is first called.
     */
    private static long xp = 0;
    private static int level = 0;
    private static long lastGained = 0;
    private static long lastToNext = 0;
    private static long lastGainTimeMillis = 0;

    public static long getXp() { return xp; }
    public static int getLevel() { return level; }

    public static void set(long xp, int level) {
        XpClientManager.xp = xp;
        XpClientManager.level = level;
    }

    public static void onGain(long gained, long toNext) {
        lastGained = gained;
        lastToNext = toNext;
        // Taken in milliseconds since the epoch, so readers can compute how long ago the last gain
        // arrived.
        lastGainTimeMillis = System.currentTimeMillis();
    }

    public static long getLastGained() { return lastGained; }
    public static long getLastToNext() { return lastToNext; }
    public static long getLastGainTimeMillis() { return lastGainTimeMillis; }
}
