package com.brateto.m8.dungeon.block;

import net.minecraft.class_2484;
import net.minecraft.class_4970;

/**
 * Floor Disfigured skull block. Uses the skull shape/block-entity machinery
 * with the {@code brateto_disfigured_skull} variant type.
 */
public class DisfiguredSkullBlock extends class_2484 {

    public DisfiguredSkullBlock(class_4970.class_2251 properties) {
        // Must pass the same INSTANCE as the wall block so floor and wall resolve to one skull
        // type.
        super(DisfiguredSkullType.INSTANCE, properties);
    }
}
