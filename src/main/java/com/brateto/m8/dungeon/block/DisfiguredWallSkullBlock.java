package com.brateto.m8.dungeon.block;

import net.minecraft.class_2549;
import net.minecraft.class_4970;

/**
 * Wall Disfigured skull block, paired with {@link DisfiguredSkullBlock}
 * (the same pair structure as the vanilla floor and wall skulls).
 */
public class DisfiguredWallSkullBlock extends class_2549 {

    public DisfiguredWallSkullBlock(class_4970.class_2251 properties) {
        // Same INSTANCE as the floor block, so both placements share one skull type.
        super(DisfiguredSkullType.INSTANCE, properties);
    }
}
