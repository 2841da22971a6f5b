package com.brateto.m8;

/**
 * The mod's own sounds. There are none: no line of the mod names a sound of its own, and the one
 * sound it plays (PoisonWaterFluid's bucket fill) is a vanilla one, so nothing is registered here.
 * The call stays in the start order so a future sound has its place.
 */
public class ModSounds {

    public static void initialize() {
        // Registers nothing; see the class comment.
    }
}
